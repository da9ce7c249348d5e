/*
 * Maps a MessageResponse's poll data into a HasPollModel, delegating the MessageModel members to a
 * LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasPollModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasPollModel {

    override val isEnded = message.isEnded

    /**
     * False when the end-user metadata or its hasVoted flag is missing.
     */
    override val hasUserVoted = message.endUserMetadata?.hasVoted == true

    override val numVotes = message.numVotes

    /**
     * Copies each answer field by field, and a missing list gives an empty one.
     */
    override val answers = message.answers?.map { answer ->
        AnswerModel(
            eid = answer.eid,
            title = answer.title,
            percentageVotes = answer.percentageVotes,
            numVotes = answer.numVotes,
            hasUserVoted = answer.hasUserVoted
        )
    } ?: emptyList()

}
