/*
 * Holds one answer with its vote tally; counts default to zero, unvoted.
 */
package com.vallelix.module.data.model.domain

data class AnswerModel(
    val eid: String,
    val title: String,
    val numVotes: Int = 0,
    val percentageVotes: Int = 0,
    val hasUserVoted: Boolean = false,
)
