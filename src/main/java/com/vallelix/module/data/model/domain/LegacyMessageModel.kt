/*
 * Holds the base message fields that the other legacy wrappers in this package delegate to.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyMessageModel(message: MessageResponse) : MessageModel {
    override val eid: String = message.eid
    override val type: MessageModel.Type = MessageModel.Type.fromLegacy(message.messageType)
    /**
     * Missing end-user metadata yields an empty permission string.
     */
    override val permissions: String = message.endUserMetadata?.permissions ?: ""
}
