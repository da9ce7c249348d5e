/*
 * For a ComposeAction.SavePollChanges, emits every result of interactor.savePollChanges into the
 * collector and suspends until that flow completes; its errors propagate to the caller.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure7(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.SavePollChanges) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, action: ComposeAction.SavePollChanges) {
        collector.emitAll(interactor.savePollChanges(action))
    }
}
