/*
 * For a ComposeAction.LoadRecipient, emits every result of interactor.loadRecipient into the
 * collector and suspends until that flow completes; its errors propagate to the caller.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.LoadRecipient) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, action: ComposeAction.LoadRecipient) {
        collector.emitAll(interactor.loadRecipient(action))
    }
}
