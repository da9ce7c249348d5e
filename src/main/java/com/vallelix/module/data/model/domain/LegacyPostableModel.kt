/*
 * Wraps a message response to report whether posting it failed, and delegates the shared message
 * fields.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyPostableModel(message: MessageResponse) : PostableModel, MessageModel by LegacyMessageModel(message) {
    override val isPostingFailed: Boolean = message.isMessagePostingFailed
}
