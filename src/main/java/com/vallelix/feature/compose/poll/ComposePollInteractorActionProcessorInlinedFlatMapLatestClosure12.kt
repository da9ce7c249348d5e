/*
 * For a ComposeAction.RemoveAnswer, emits every result of interactor.removeAnswer into the
 * collector and suspends until that flow completes; its errors propagate to the caller.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure12(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.RemoveAnswer) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, action: ComposeAction.RemoveAnswer) {
        collector.emitAll(interactor.removeAnswer(action))
    }
}
