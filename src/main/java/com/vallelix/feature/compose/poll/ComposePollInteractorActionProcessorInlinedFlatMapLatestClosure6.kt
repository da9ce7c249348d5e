/*
 * For a ComposeAction.RemoveRecipient, emits every result of interactor.removeRecipient into the
 * collector and suspends until that flow completes; its errors propagate to the caller.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.RemoveRecipient) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, action: ComposeAction.RemoveRecipient) {
        collector.emitAll(interactor.removeRecipient(action))
    }
}
