/*
 * Poll results: a successful vote carries the poll that the vote use case returned, and an ended
 * poll carries nothing.
 */
package com.vallelix.viewmodel.delegates.poll

import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.viewmodel.rx.Result

sealed class PollResult : Result {
    data class VoteSucceeded(val poll: PollModel) : PollResult()
    object PollEnded : PollResult()
}
