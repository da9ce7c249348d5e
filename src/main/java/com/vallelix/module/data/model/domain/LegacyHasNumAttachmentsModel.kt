/*
 * Exposes a MessageResponse's attachment count, delegating the MessageModel members to a
 * LegacyMessageModel of the same response.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasNumAttachmentsModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasNumAttachmentsModel {

    override val numAttachments = message.numAttachments

}
