/*
 * Extends the message contract with the attachments a message carries.
 */
package com.vallelix.module.data.model.domain

interface HasAttachmentsModel : MessageModel {
    val attachments: List<AttachmentModel>
}
