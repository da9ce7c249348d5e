package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.MessageResponse

/** Bodies of the requests that post a message. */
sealed class MessageRequest {

    /** A new message (update, comment) with its text, mentions, link embeds and attachments. */
    data class MessageWithAttachments(
        val createDate: Long,
        val body: String?,
        @SerializedName("messageType") val type: String,
        val recipient: MessageRecipientRequest?,
        val mentions: List<MessageResponse.Mention>,
        val embeds: List<MessageResponse.Embed>,
        val attachments: List<MessageAttachmentRequest>,
        val images: List<MessageAttachmentRequest>,
        val videos: List<MessageAttachmentRequest>,
        val files: List<MessageAttachmentRequest>
    ) : MessageRequest()
}
