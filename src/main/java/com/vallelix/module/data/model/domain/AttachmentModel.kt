/*
 * Marks attachment types as message models, so each carries every MessageModel member.
 */
package com.vallelix.module.data.model.domain

interface AttachmentModel : MessageModel
