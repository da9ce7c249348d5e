/*
 * Acts as a suspend function that takes a collector and a LoadParticipants action. It streams
 * every value from interactor.subscribeForParticipants(participants) into that collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<Any>, ChatSettingsAction.LoadParticipants) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Any>,
        participants: ChatSettingsAction.LoadParticipants,
    ) {
        // The call returns only after the subscription flow completes, and values are emitted in
        // the order the flow produces them.
        return collector.emitAll(interactor.subscribeForParticipants(participants))
    }
}
