/*
 * Drives the poll screen's data flows. actionProcessor splits the incoming actions into four
 * merged branches: two take PollAction.LoadPollData, one takes MessageDetailAction and one takes
 * the delegate PollAction type. loadPollData loads the poll message, reports LoadingFinished and
 * then marks the message read. subscribeToPoll follows the same action and passes PollModel values
 * on as PollResult items. Both run on the injected IO dispatcher through flowOn.
 */
package com.vallelix.feature.poll

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.poll.PollRepository
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import com.vallelix.module.data.model.domain.PollModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PollInteractor @javax.inject.Inject constructor(
    internal val pollRepository: PollRepository,
    private val loadMessageUseCase: LoadMessageUseCase,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    internal val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    internal val pollInteractorDelegate: PollInteractorDelegate,
    internal val userRepository: UserRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    /**
     * The flow body runs the load only for its side effect and emits nothing, so every result
     * comes from the onStart, onCompletion and catch stages.
     */
    internal fun loadPollData(action: PollAction.LoadPollData): Flow<PollResult> = flow<Unit> {
        loadMessageUseCase.executeCo(action.networkEid, action.pollEid, MessageModel.Type.POLL)
    }
        .toTypedFlow<PollResult>()
        .onStart(PollInteractorLoadPollDataClosure2())
        .onCompletion { cause ->
            if (cause == null) {
                emit(PollResult.LoadingFinished)
                // Mark-read runs only after a successful load, and its own catch keeps its errors
                // from reaching the outer catch below.
                emitAll(
                    markMessageReadUseCase.executeCo(action.networkEid, action.pollEid, MessageModel.Type.POLL)
                        .toTypedFlow<PollResult>()
                        .catch(PollInteractorLoadPollDataClosure3x1())
                )
            }
        }
        .catch(PollInteractorLoadPollDataClosure4())
        .flowOn(dispatcher)

    /**
     * The single action goes through the first transform, and only PollModel values reach the
     * second. transformLatest cancels the second transform's work for an older poll when a newer
     * PollModel arrives.
     */
    internal fun subscribeToPoll(action: PollAction.LoadPollData): Flow<PollResult> = flowOf(action)
        .distinctUntilChanged()
        .transformLatest(PollInteractorSubscribeToPollInlinedFlatMapLatestClosure(this, action))
        .filterIsInstance<PollModel>()
        .transformLatest(PollInteractorSubscribeToPollInlinedFlatMapLatestClosure2(this))
        .toTypedFlow<PollResult>()
        .flowOn(dispatcher)

    /**
     * A new LoadPollData cancels the running work of both load branches. The MessageDetailAction
     * and delegate PollAction branches each handle only their first matching action.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> = merge(
        action.filterIsInstance<PollAction.LoadPollData>()
            .transformLatest(PollInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        action.filterIsInstance<PollAction.LoadPollData>()
            .transformLatest(PollInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        action.filterIsInstance<MessageDetailAction>().take(1)
            .transformLatest(PollInteractorActionProcessorInlinedFlatMapLatestClosure3(this, action)),
        PollInteractorActionProcessorInlinedFilterIsInstanceClosure4(action)
            .filterIsInstance<com.vallelix.viewmodel.delegates.poll.PollAction>().take(1)
            .transformLatest(PollInteractorActionProcessorInlinedFlatMapLatestClosure4(this, action)),
    ).filterIsInstance<Result>()
}
