/*
 * For a ComposeAction.AddAnswer, emits every result of interactor.addAnswer into the collector and
 * suspends until that flow completes; its errors propagate to the caller.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure11(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.AddAnswer) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, action: ComposeAction.AddAnswer) {
        collector.emitAll(interactor.addAnswer(action))
    }
}
