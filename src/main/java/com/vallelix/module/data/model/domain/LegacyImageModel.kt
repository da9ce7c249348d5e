/*
 * Turns a message response that carries a file into an image model. It fills a missing preview,
 * name or dimension with a default and compares instances by their file fields alone.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyImageModel(message: MessageResponse) : ImageModel, MessageModel by LegacyMessageModel(message) {

    /**
     * Throws if the response has no file, so this class fits only messages that carry one.
     */
    private val file = message.file!!

    override val previewUrl: String = file.displayUrls?.timelinePreviewLarge ?: ""
    override val url: String = file.fileUrl
    override val name: String = file.filename ?: ""
    override val mimeType: String = file.mimeType
    override val size: Long = file.size.toLong()
    /**
     * A missing dimensions object gives -1 for both height and width.
     */
    override val height: Int = file.dimensions?.height ?: -1
    override val width: Int = file.dimensions?.width ?: -1

    /**
     * Equality ignores the delegated message fields such as eid, so two messages with identical
     * file data compare equal. The exact class check keeps subclasses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != LegacyImageModel::class.java) return false
        other as LegacyImageModel
        if (previewUrl != other.previewUrl) return false
        if (url != other.url) return false
        if (name != other.name) return false
        if (mimeType != other.mimeType) return false
        if (size != other.size) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    /**
     * Hashes the same seven fields that equals compares, with the usual 31 multiplier, so equal
     * objects hash alike.
     */
    override fun hashCode(): Int {
        var result = previewUrl.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }
}
