/*
 * Passes a Send action to the interactor's sendMessage and forwards each result of the returned
 * flow to the collector.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure7(private val interactor: ComposeMessageInteractor) :
    suspend (FlowCollector<FlowMVIOnFlowResult<ComposeResult>>, ComposeAction.Send) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<FlowMVIOnFlowResult<ComposeResult>>,
        value: ComposeAction.Send,
    ) {
        // Returns once that flow completes.
        collector.emitAll(interactor.sendMessage(value))
    }
}
