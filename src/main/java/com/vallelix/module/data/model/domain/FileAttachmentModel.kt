package com.vallelix.module.data.model.domain

/** An attachment that is a stored file (document, image or video). */
interface FileAttachmentModel : AttachmentModel {
    val name: String
    val mimeType: String
    val size: Long
}
