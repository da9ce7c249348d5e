/*
 * Acts as a suspend function that takes a collector and a LoadAllParticipantsEids action. It
 * passes that action to interactor.loadAddParticipantsEids and re-emits each result.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<Any>, ChatSettingsAction.LoadAllParticipantsEids) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any>,
        eids: ChatSettingsAction.LoadAllParticipantsEids,
    ) {
        // emitAll collects the returned flow in the current coroutine, so that flow runs with the
        // caller's context.
        return collector.emitAll(interactor.loadAddParticipantsEids(eids))
    }
}
