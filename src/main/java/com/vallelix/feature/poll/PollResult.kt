/*
 * Defines the closed set of outcomes a poll load reports: start and finish markers, a failure
 * carrying its throwable, or the loaded poll.
 */
package com.vallelix.feature.poll

import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.viewmodel.rx.Result

sealed class PollResult : Result {
    object LoadingStarted : PollResult()
    object LoadingFinished : PollResult()
    data class LoadingFailed(val throwable: Throwable) : PollResult()
    data class LoadingSucceed(val poll: PollModel, val activeUserEid: String) : PollResult()
}
