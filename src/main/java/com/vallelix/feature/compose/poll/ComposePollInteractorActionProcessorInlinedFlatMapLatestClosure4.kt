/*
 * For a ComposeAction.LoadDefaultRecipient, emits every result of interactor.loadDefaultRecipient
 * into the collector and suspends until that flow completes; its errors propagate to the caller.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.LoadDefaultRecipient) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, action: ComposeAction.LoadDefaultRecipient) {
        collector.emitAll(interactor.loadDefaultRecipient(action))
    }
}
