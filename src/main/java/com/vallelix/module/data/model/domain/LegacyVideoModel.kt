/*
 * Turns a message response that carries a file into a video model with preview, stream and
 * view-count data. Instances compare by these media fields only.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyVideoModel(message: MessageResponse) : VideoModel, MessageModel by LegacyMessageModel(message) {
    /**
     * Throws if the response has no file; unlike the image model, the name is taken without a
     * default.
     */
    private val videoFile = message.file!!

    override val previewUrl: String = videoFile.displayUrls?.timelinePreviewLarge ?: ""
    /**
     * Null when the display URLs or their stream URL are absent.
     */
    override val hls: String? = videoFile.displayUrls?.hls
    override val url: String = videoFile.fileUrl
    override val name: String = videoFile.filename
    override val mimeType: String = videoFile.mimeType
    override val size: Long = videoFile.size.toLong()
    override val viewsCount: Int = message.numVideoViews

    /**
     * Equality ignores delegated fields such as eid but includes the view count, so the same file
     * with a changed count is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != LegacyVideoModel::class.java) return false
        other as LegacyVideoModel
        if (previewUrl != other.previewUrl) return false
        if (hls != other.hls) return false
        if (url != other.url) return false
        if (name != other.name) return false
        if (mimeType != other.mimeType) return false
        if (size != other.size) return false
        if (viewsCount != other.viewsCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = previewUrl.hashCode()
        // A null stream URL contributes 0, which keeps hashCode consistent with equals.
        result = 31 * result + (hls?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + viewsCount
        return result
    }
}
