/*
 * Acts as a suspend function that takes a collector and a LoadHeader action. It forwards every
 * value from interactor.loadHeader(header) to that collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure(private val interactor: ChatSettingsInteractor) :
    suspend (FlowCollector<Any>, ChatSettingsAction.LoadHeader) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any>,
        header: ChatSettingsAction.LoadHeader,
    ) {
        // emitAll suspends until the loadHeader flow completes, so this call returns only when
        // that flow ends or is cancelled.
        return collector.emitAll(interactor.loadHeader(header))
    }
}
