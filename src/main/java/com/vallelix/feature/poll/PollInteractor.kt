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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PollInteractor(
    private val pollRepository: PollRepository,
    private val loadMessageUseCase: LoadMessageUseCase,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val pollInteractorDelegate: PollInteractorDelegate,
    private val userRepository: UserRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    private fun loadPollData(action: PollAction.LoadPollData): Flow<PollResult> = flow<Unit> {
        loadMessageUseCase.executeCo(
            action.networkEid,
            action.pollEid,
            MessageModel.Type.POLL
        )
    }
        .toTypedFlow<PollResult>()
        .onStart {
            emit(PollResult.LoadingStarted)
        }
        .onCompletion {
            emit(PollResult.LoadingFinished)
            emitAll(
                markMessageReadUseCase.executeCo(
                    action.networkEid,
                    action.pollEid,
                    MessageModel.Type.POLL
                )
                    .toTypedFlow<PollResult>()
                    .catch { emit(PollResult.LoadingFailed(it)) }
            )
        }
        .catch { emit(PollResult.LoadingFailed(it)) }
        .flowOn(dispatcher)

    private fun subscribeToPoll(action: PollAction.LoadPollData): Flow<PollResult> = flowOf(action)
        .distinctUntilChanged()
        .flatMapLatest {
            pollRepository.observePollByEidAndNetworkEid(action.pollEid, action.networkEid)
        }
        .flatMapLatest { pollModel ->
            PollInteractorClosure(userRepository.observeMyUser(), pollModel)
        }

    override fun actionProcessor(action: Flow<Action>): Flow<Result> = merge(
        action
            .filterIsInstance<PollAction.LoadPollData>()
            .flatMapLatest { loadPollData(it) },
        action
            .filterIsInstance<PollAction.LoadPollData>()
            .flatMapLatest { subscribeToPoll(it) },
        action
            .filterIsInstance<MessageDetailAction>()
            .flatMapLatest { messageActionsInteractorDelegate.processAction(it, action) },
        action
            .filterIsInstance<PollAction>()
            .flatMapLatest { pollInteractorDelegate.processAction(it, action) }
    )
}
