/*
 * Relays every result of the interactor's deleteAttachment flow, produced for a DeleteAttachment
 * action, into the collector passed to invoke.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<FlowMVIOnFlowResult<ComposeResult>>, ComposeAction.DeleteAttachment) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<FlowMVIOnFlowResult<ComposeResult>>,
        value: ComposeAction.DeleteAttachment,
    ) {
        // If the calling coroutine is cancelled, collection of this flow stops with it.
        collector.emitAll(interactor.deleteAttachment(value))
    }
}
