/*
 * Exposes a MessageResponse's publishAt value, delegating the MessageModel members to a
 * LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasPublishDateModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasPublishDateModel {

    override val publishAt = message.publishAt

}
