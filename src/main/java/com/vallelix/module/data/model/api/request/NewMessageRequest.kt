/*
 * Request body for creating a message, serialized with Gson. Only messageType, body and
 * isCommentable must be given; every other field defaults to null, so callers set just the parts
 * their message uses.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * The two flags are written under the keys commentable and acknowledgeable, not under their
 * property names. The embeds and mentions fields reuse the response model's types.
 */
data class NewMessageRequest(
    val messageType: String,
    val body: String,
    @SerializedName("commentable")
    val isCommentable: Boolean,
    @SerializedName("acknowledgeable")
    val isAcknowledgeable: Boolean? = null,
    val title: String? = null,
    val status: String? = null,
    val recipient: MessageRecipientRequest? = null,
    val recipients: List<MessageRecipientRequest>? = null,
    val parent: MessageRecipientRequest? = null,
    val embeds: List<MessageResponse.Embed>? = null,
    val mentions: List<MessageResponse.Mention>? = null,
    val attachments: List<MessageAttachmentRequest>? = null,
    val images: List<MessageAttachmentRequest>? = null,
    val videos: List<MessageAttachmentRequest>? = null,
    val files: List<MessageAttachmentRequest>? = null,
    val headerBackground: MessageAttachmentRequest? = null,
)
