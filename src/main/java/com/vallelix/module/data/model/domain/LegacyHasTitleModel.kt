/*
 * Wraps a message response as a titled model, turning a missing title into an empty string.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyHasTitleModel(message: MessageResponse) : HasTitleModel, MessageModel by LegacyMessageModel(message) {
    override val title: String = message.title ?: ""
}
