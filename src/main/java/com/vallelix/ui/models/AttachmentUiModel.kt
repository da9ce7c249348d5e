/*
 * Defines the closed set of attachment kinds a message can show: links, images, files, videos and
 * sliders of images. Each kind carries an eid so items can be told apart.
 */
package com.vallelix.ui.models

sealed class AttachmentUiModel {
    abstract val eid: String

    enum class UrlType { LINK, VIDEO, GIF }

    data class Url(
        override val eid: String,
        val url: String,
        val urlType: UrlType,
        val thumbnailUrl: String?,
        val title: String?,
        val description: String?,
        val shortProviderUrlForTag: String,
    ) : AttachmentUiModel()

    data class Image(
        override val eid: String,
        val previewUrl: String,
        val fullSizeUrl: String,
        val width: Int,
        val height: Int,
    ) : AttachmentUiModel()

    data class File(
        override val eid: String,
        val icon: Int,
        val name: String,
        val size: String,
        val mimeType: String,
        val url: String?,
    ) : AttachmentUiModel()

    data class Video(
        override val eid: String,
        val previewUrl: String?,
        val hlsUrl: String?,
        val mp4Url: String?,
        val name: String,
        val viewsCount: String?,
    ) : AttachmentUiModel()

    /**
     * A slider has no eid of its own. Its eid joins its images' eids with commas, so images x1 and
     * x2 give "x1,x2", and the eid changes whenever the images change.
     */
    data class Slider(val images: List<Image>) : AttachmentUiModel() {
        override val eid: String get() = images.joinToString(",") { it.eid }
    }
}
