/*
 * Derives pin state from a MessageResponse alongside delegated MessageModel members.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasPinModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasPinModel {

    override val pinnedUntil = message.pinned?.until

    /**
     * True whenever a pinned object exists, even if its until value is null.
     */
    override val pinned = message.pinned != null

    override val pinner = message.embedded?.pinner?.toModel()

}
