/*
 * Adapts a MessageResponse into an AcknowledgeableModel, delegating MessageModel members to a
 * LegacyMessageModel of the same response.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyAcknowledgeableModel(message: MessageResponse) :
    AcknowledgeableModel, MessageModel by LegacyMessageModel(message) {

    override val isAcknowledgeable: Boolean = message.isAcknowledgeable
    override val numAcknowledged: Int = message.numAcknowledged
    /**
     * A missing endUserMetadata counts as not acknowledged.
     */
    override val isAcknowledgedByUser: Boolean = message.endUserMetadata?.isAcknowledged == true
}
