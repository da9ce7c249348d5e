/*
 * A stored image with preview and full URLs and pixel dimensions.
 */
package com.vallelix.module.data.model.domain

interface ImageModel : FileAttachmentModel {
    val previewUrl: String
    val url: String
    val width: Int
    val height: Int
}
