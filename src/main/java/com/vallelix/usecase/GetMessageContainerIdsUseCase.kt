/*
 * Derives the container ids a message belongs to from its type and its first recipient.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel

class GetMessageContainerIdsUseCase {
    fun execute(message: MessageResponse, networkEid: String): Array<String> {
        // A single recipient takes precedence. Otherwise the first entry of the recipients list is
        // used.
        val recipient = message.embedded?.recipient ?: message.embedded?.recipients?.firstOrNull()
        return when {
            // The type check comes first, so comment and private messages get no ids whatever
            // their recipient.
            message.messageType == MessageModel.Type.COMMENT.type || message.messageType == MessageModel.Type.PRIVATE.type -> emptyArray()
            recipient != null && recipient.type == "group" -> arrayOf(networkEid, recipient.eid)
            recipient != null && recipient.type == "user" -> arrayOf(recipient.eid)
            recipient != null && recipient.type == "network" -> arrayOf(recipient.eid)
            else -> emptyArray()
        }
    }
}
