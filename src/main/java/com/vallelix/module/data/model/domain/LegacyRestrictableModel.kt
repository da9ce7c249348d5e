/*
 * Derives one restriction state for a message response from its status, its lock flag and its
 * commentable flag.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyRestrictableModel(message: MessageResponse) : RestrictableModel, MessageModel by LegacyMessageModel(message) {

    /**
     * Order matters: a scheduled message ignores the commentable flag, so scheduled and unlocked
     * gives NO_INTERACTIONS. Locked and uncommentable is checked before the single-flag cases.
     */
    override val restrictionState: RestrictableModel.State = when {
        message.status == MessageResponse.Status.SCHEDULED && message.isLocked -> RestrictableModel.State.LOCKED
        message.status == MessageResponse.Status.SCHEDULED && !message.isLocked -> RestrictableModel.State.NO_INTERACTIONS
        message.isLocked && !message.isCommentable -> RestrictableModel.State.LOCKED_NO_INTERACTIONS
        message.isLocked -> RestrictableModel.State.LOCKED
        !message.isCommentable -> RestrictableModel.State.NO_INTERACTIONS
        else -> RestrictableModel.State.OPEN
    }
}
