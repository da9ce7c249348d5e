/*
 * Runs the event actions of the shared action stream: answering an invitation, and cancelling or
 * reinstating an event. Only EventAction values are handled, each in its own merged flow. A
 * success adds no result; only a failure emits MessageDetailResult.Error.
 */
package com.vallelix.viewmodel.delegates.event

import com.vallelix.usecase.CancelEventUseCase
import com.vallelix.usecase.ChangeEventResponseUseCase
import com.vallelix.usecase.ReinstateEventUseCaseRx
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.CoInteractorDelegate
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.transform
import javax.inject.Inject

class EventActionsInteractorDelegate @Inject constructor(
    private val changeEventResponseUseCase: ChangeEventResponseUseCase,
    private val cancelEventUseCase: CancelEventUseCase,
    private val reinstateEventUseCase: ReinstateEventUseCaseRx,
) : CoInteractorDelegate<Any?, Result> {

    override fun actionProcessor(action: Flow<Any?>): Flow<Result> =
        action.filterIsInstance<EventAction>().flatMapMerge { actionProcessor(it) }

    /**
     * transform with an empty body drops every Unit the use case emits, so the caller sees nothing
     * on success. catch turns any failure of the chosen use case into an Error result.
     */
    fun actionProcessor(action: EventAction): Flow<Result> = when (action) {
        is EventAction.ChangeEventStatus -> changeEventResponseUseCase.executeCo(action.networkEid, action.eventEid, action.status)
        is EventAction.CancelEvent -> cancelEventUseCase.executeCo(action.networkEid, action.eventEid)
        is EventAction.ReinstateEvent -> reinstateEventUseCase.executeCo(action.networkEid, action.eventEid)
    }.transform<Unit, Result> { }.catch { emit(MessageDetailResult.Error(it)) }
}
