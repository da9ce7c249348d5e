/*
 * Exposes a poll's voting state, its answers and any pending vote animation.
 */
package com.vallelix.ui.models

interface HasPoll : Message {
    val isEnded: Boolean
    val hasUserVoted: Boolean
    val isVoteAllowed: Boolean
    val answers: List<PollAnswerUiModel>
    val animateChanges: PollTileUiModel.PollAnimation?
}
