/*
 * Passes a DiscardChanges action to the interactor and relays each result of the returned flow,
 * unchanged, to the collector supplied by the caller.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure12(
    private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<FlowMVIOnFlowResult<ComposeResult>>, ComposeAction.DiscardChanges) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<FlowMVIOnFlowResult<ComposeResult>>,
        value: ComposeAction.DiscardChanges,
    ) {
        // Any exception thrown by that flow propagates out of invoke.
        collector.emitAll(
            interactor.discardChanges(value)
        )
    }
}
