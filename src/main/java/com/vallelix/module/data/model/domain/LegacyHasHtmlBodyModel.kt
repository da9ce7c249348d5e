/*
 * Exposes a MessageResponse's HTML body, delegating the MessageModel members to a
 * LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasHtmlBodyModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasHtmlBodyModel {

    override val htmlBody = message.htmlBody

}
