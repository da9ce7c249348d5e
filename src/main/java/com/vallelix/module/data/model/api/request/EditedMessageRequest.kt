/*
 * Edited-message payload: embeds and mentions reuse MessageResponse types, while attachments,
 * images, videos and files are separate lists of MessageAttachmentRequest.
 */
package com.vallelix.module.data.model.api.request

import com.vallelix.module.data.model.api.response.MessageResponse

data class EditedMessageRequest(
    val body: String,
    val embeds: List<MessageResponse.Embed>,
    val mentions: List<MessageResponse.Mention>,
    val attachments: List<MessageAttachmentRequest>,
    val images: List<MessageAttachmentRequest>,
    val videos: List<MessageAttachmentRequest>,
    val files: List<MessageAttachmentRequest>
)
