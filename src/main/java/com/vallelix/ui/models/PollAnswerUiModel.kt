/*
 * One poll answer with its votes and share; isSelected defaults to whether the user voted.
 */
package com.vallelix.ui.models

data class PollAnswerUiModel(
    val eid: String,
    val messageEid: String,
    val title: String,
    val numVotes: Int,
    val percentageVotes: Int,
    val votesText: String,
    val hasUserVoted: Boolean,
    val isSelected: Boolean = hasUserVoted,
    val isPollSelectable: Boolean = false,
)
