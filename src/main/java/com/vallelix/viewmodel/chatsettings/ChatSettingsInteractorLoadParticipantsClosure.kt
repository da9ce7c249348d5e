/*
 * Turns a LoadParticipants action into exactly one ChatParticipants request parameter, emitted to
 * the collector so a flow built from it yields a single request.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.usecase.BaseUsersUseCase

import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorLoadParticipantsClosure(private val action: ChatSettingsAction.LoadParticipants) :
    suspend (FlowCollector<BaseUsersUseCase.Params.ChatParticipants>) -> Unit {
    /**
     * Arguments are positional as network eid, chat eid, then offset; they must stay in the
     * ChatParticipants constructor's order.
     */
    override suspend fun invoke(collector: FlowCollector<BaseUsersUseCase.Params.ChatParticipants>) =
        collector
        .emit(
            BaseUsersUseCase.Params.ChatParticipants(
                action.networkEid,
                action.chatEid,
                action.offset
            )
        )
}
