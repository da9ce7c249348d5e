/*
 * Builds a link-preview model from the first embed of a MessageResponse, copying its URL,
 * thumbnail and metadata values once at construction. MessageModel members go to a
 * LegacyMessageModel of the same response. Equality and hashing use only the copied embed values,
 * so instances built from different messages with identical embeds compare equal.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyEmbedUrlModel(message: MessageResponse) :
    EmbedUrlModel, MessageModel by LegacyMessageModel(message) {

    /**
     * Throws if embeds is null or empty. LegacyHasAttachmentsModel builds this only after it finds
     * a first embed that has metadata.
     */
    private val embed = message.embeds!!.first()

    override val url: String = embed.embedUrl
    override val urlType: String = embed.metadata.type
    override val thumbnailUrl: String = embed.desktopThumbnailUrl
    /**
     * Missing title, description or providerUrl become empty strings, so these three values are
     * never null.
     */
    override val title: String = embed.metadata.title ?: ""
    override val description: String = embed.metadata.description ?: ""
    override val providerUrl: String = embed.metadata.providerUrl ?: ""
    override val thumbnailHeight: Int = embed.metadata.thumbnailHeight
    override val thumbnailWidth: Int = embed.metadata.thumbnailWidth

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LegacyEmbedUrlModel

        if (url != other.url) return false
        if (urlType != other.urlType) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (providerUrl != other.providerUrl) return false
        if (thumbnailHeight != other.thumbnailHeight) return false
        if (thumbnailWidth != other.thumbnailWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + urlType.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + providerUrl.hashCode()
        result = 31 * result + thumbnailHeight
        result = 31 * result + thumbnailWidth
        return result
    }
}
