/*
 * Exposes a MessageResponse's header background URL as headerImage, with the MessageModel members
 * delegated to a LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasHeaderImageModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasHeaderImageModel {

    override val headerImage = message.headerBackgroundUrl

}
