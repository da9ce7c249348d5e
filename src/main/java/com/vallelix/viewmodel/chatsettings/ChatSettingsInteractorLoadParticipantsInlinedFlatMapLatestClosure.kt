/*
 * Runs the interactor's user-loading use case for one ChatParticipants request and forwards its
 * results, wrapped in ChatSettingsInteractorClosure, into the outer collector. Failures while
 * collecting become an Error result instead of ending the outer flow.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.usecase.BaseUsersUseCase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class ChatSettingsInteractorLoadParticipantsInlinedFlatMapLatestClosure(private val interactor: ChatSettingsInteractor) :
    suspend (FlowCollector<ChatSettingsResult>, BaseUsersUseCase.Params.ChatParticipants) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, input: BaseUsersUseCase.Params.ChatParticipants) {
        val flow = interactor.loadUsersUseCaseRx.execute(input)
        // catch only covers exceptions raised while the wrapped flow is collected, not ones thrown
        // by the execute call above.
        collector.emitAll(
            ChatSettingsInteractorClosure(flow)
                .catch { e -> emit(ChatSettingsResult.Error(e)) }
        )
    }
}
