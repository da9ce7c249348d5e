/*
 * Requires a non-null attachment count on each implementing message model.
 */
package com.vallelix.module.data.model.domain

interface HasNumAttachmentsModel : MessageModel {
    val numAttachments: Int
}
