/*
 * Runs poll actions through the poll use cases on the IO dispatcher. From a shared stream of any
 * actions, it keeps only PollActions and gives each its own flow. flatMapMerge runs these flows at
 * the same time, so a slow vote does not hold up a later end-poll. A vote emits the poll that the
 * use case returns, and ending emits PollEnded. Taking a vote back emits nothing. The catch sits
 * inside each action's flow, so a failure becomes a MessageDetailResult.Error for that action
 * only, and the outer stream keeps running.
 */
package com.vallelix.viewmodel.delegates.poll

import com.vallelix.dagger.IoDispatcher
import com.vallelix.usecase.EndPollUseCase
import com.vallelix.usecase.UnVotePollUseCase
import com.vallelix.usecase.VotePollUseCase
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.CoInteractorDelegate
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class PollInteractorDelegate @Inject constructor(
    private val votePollUseCase: VotePollUseCase,
    private val unVotePollUseCase: UnVotePollUseCase,
    private val endPollUseCase: EndPollUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractorDelegate<Any?, Result> {

    override fun actionProcessor(action: Flow<Any?>): Flow<Result> =
        action.filterIsInstance<PollAction>().flatMapMerge { actionProcessor(it) }

    fun actionProcessor(action: PollAction): Flow<Result> = flow<Result> {
        when (action) {
            is PollAction.Vote -> emit(PollResult.VoteSucceeded(votePollUseCase.execute(action.networkEid, action.pollEid, action.answerEid)))
            is PollAction.UnVote -> unVotePollUseCase.execute(action.networkEid, action.pollEid)
            is PollAction.EndPoll -> {
                // PollEnded is emitted only after the use case returns; if the use case throws,
                // catch emits the error instead.
                endPollUseCase.execute(action.networkEid, action.pollEid)
                emit(PollResult.PollEnded)
            }
        }
    }.catch { emit(MessageDetailResult.Error(it)) }.flowOn(dispatcher)
}
