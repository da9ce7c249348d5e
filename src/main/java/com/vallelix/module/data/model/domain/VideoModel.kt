/*
 * Adds a view count and optional playback URLs to the file attachment contract.
 */
package com.vallelix.module.data.model.domain

interface VideoModel : FileAttachmentModel {
    val viewsCount: Int
    val url: String?
    val hls: String?
    val previewUrl: String?
}
