/*
 * Acts as a suspend function that takes a collector and an AddParticipants action. It forwards
 * every value from interactor.addParticipants(participants) to that collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure7(private val interactor: ChatSettingsInteractor) :
    suspend (FlowCollector<Any>, ChatSettingsAction.AddParticipants) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any>,
        participants: ChatSettingsAction.AddParticipants,
    ) {
        // Any exception from the addParticipants flow propagates out of emitAll to the caller of
        // this function.
        return collector.emitAll(interactor.addParticipants(participants))
    }
}
