/*
 * Poll data: ended flag, vote count, own-vote flag and answers.
 */
package com.vallelix.module.data.model.domain

interface HasPollModel : MessageModel {
    val isEnded: Boolean
    val numVotes: Int
    val hasUserVoted: Boolean
    val answers: List<AnswerModel>
}
