/*
 * Reports the read state of a message response, treating missing end-user metadata as unread.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyReadableModel(message: MessageResponse) : ReadableModel, MessageModel by LegacyMessageModel(message) {
    override val isRead: Boolean = message.endUserMetadata?.isRead ?: false
}
