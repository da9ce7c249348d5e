/*
 * Acts as a suspend function that takes a collector and an UpdateTitle action. It forwards every
 * value from interactor.updateTitle(title) to that collector.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ChatSettingsInteractorActionProcessorInlinedFlatMapLatestClosure5(private val interactor: ChatSettingsInteractor) :
    suspend (FlowCollector<Any>, ChatSettingsAction.UpdateTitle) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any>,
        title: ChatSettingsAction.UpdateTitle,
    ) {
        // If updateTitle emits nothing, the collector receives nothing and the call returns once
        // that flow completes.
        return collector.emitAll(interactor.updateTitle(title))
    }
}
