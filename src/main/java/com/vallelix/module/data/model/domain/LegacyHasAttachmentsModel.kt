/*
 * Builds one attachment list at construction, in this order: a link preview, then images, then
 * files, then at most one video. The message type read through the delegated MessageModel decides
 * the sources. Comment, news, event and app-update messages take their images from old-API file
 * attachments. Other types use embedded images.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.other.isImageMimeType

class LegacyHasAttachmentsModel(message: MessageResponse) :
    HasAttachmentsModel, MessageModel by LegacyMessageModel(message) {

    override val attachments: List<AttachmentModel>

    init {
        val attachments = mutableListOf<AttachmentModel>()

        // Embeds
        val embed = message.embeds?.firstOrNull()
        // Only a first embed that has metadata becomes an attachment. This guarantees that
        // LegacyEmbedUrlModel finds an embed.
        if (embed != null && embed.metadata != null) {
            attachments.add(LegacyEmbedUrlModel(message))
        }

        val embedsAttachmentsOldApi = message.embedded?.attachments ?: emptyList()
        val embedsAttachmentsNewApi = message.embedded?.files ?: emptyList()
        // New-API files come first, followed by old-API attachments whose messageType is "file".
        val embedsAttachments = embedsAttachmentsNewApi +
            embedsAttachmentsOldApi.filter { it.messageType == "file" }

        val embedsImages = if (isTypeUsingOldAttachmentsApi()) {
            embedsAttachmentsOldApi
                .filter { it.messageType == "file" && it.file?.mimeType.isImageMimeType() }
        } else {
            message.embedded?.images ?: emptyList()
        }

        val embedsFiles = if (isTypeUsingOldAttachmentsApi()) {
            // Old-API types drop images here because embedsImages already holds them. For example,
            // a PDF and a PNG give one file and one image.
            embedsAttachments.filterNot { it.file?.mimeType.isImageMimeType() }
        } else {
            embedsAttachments
        }

        // Images
        attachments.addAll(embedsImages.map { LegacyImageModel(it) })

        // Files
        attachments.addAll(embedsFiles.map { LegacyFileModel(it) })

        // Video
        message.embedded?.videos?.firstOrNull()?.let { video ->
            attachments.add(LegacyVideoModel(video))
        }

        this.attachments = attachments.toList()
    }

    private fun isTypeUsingOldAttachmentsApi(): Boolean =
        type == MessageModel.Type.COMMENT ||
            type == MessageModel.Type.NEWS ||
            type == MessageModel.Type.EVENT ||
            type == MessageModel.Type.APP_UPDATE
}
