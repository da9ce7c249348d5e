/*
 * Exposes a MessageResponse's creation date alongside delegated MessageModel members.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

class LegacyHasDateModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasDateModel {

    /**
     * Falls back to the time of construction when the response has no creation date.
     */
    override val createdDate: Date = message.created ?: Date()

}
