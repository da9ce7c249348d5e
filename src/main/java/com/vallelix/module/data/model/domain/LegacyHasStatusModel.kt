/*
 * Maps a MessageResponse's status onto HasStatusModel.Status alongside delegated MessageModel
 * members.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasStatusModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasStatusModel {

    /**
     * Only PUBLISHED and SCHEDULED carry over, and any other value becomes UNKNOWN.
     */
    override val status = when (message.status) {
        MessageResponse.Status.PUBLISHED -> HasStatusModel.Status.PUBLISHED
        MessageResponse.Status.SCHEDULED -> HasStatusModel.Status.SCHEDULED
        else -> HasStatusModel.Status.UNKNOWN
    }

}
