/*
 * For one set of participant params, this builds a flow that pairs the latest active user with the
 * latest mapped participant results, then forwards everything to the collector.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.extensions.filterSome
import com.vallelix.usecase.BaseUsersUseCase
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

// Combines the active user with the chat's participants and emits the mapped results.
class ChatSettingsInteractorSubscribeForParticipantsInlinedFlatMapLatestClosure(
        private val interactor: ChatSettingsInteractor,
) : suspend (FlowCollector<ChatSettingsResult>, BaseUsersUseCase.Params.ChatParticipants) -> Unit {
    override suspend fun invoke(
            collector: FlowCollector<ChatSettingsResult>,
            params: BaseUsersUseCase.Params.ChatParticipants,
    ) {
        val flow = combineLatestWithPair(
                interactor.usersRepository.observeActiveUserCo().filterSome(),
                interactor.usersRepository.observeUsersByCollectionCo(params.collectionEid)
                        .transformLatest(ChatSettingsInteractorClosure2(interactor))
        )
        // emitAll suspends until the wrapped flow completes, so this call lasts as long as the
        // subscription does.
        collector.emitAll(ChatSettingsInteractorClosure3(flow))
    }
}
