/*
 * Relays the interactor's checkUrl results for a CheckUrl action to the collector, with one
 * emission for each value the returned flow produces.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure2(private val interactor: ComposeMessageInteractor) :
    suspend (FlowCollector<FlowMVIOnFlowResult<ComposeResult>>, ComposeAction.CheckUrl) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<FlowMVIOnFlowResult<ComposeResult>>,
        value: ComposeAction.CheckUrl,
    ) {
        // Completes when that flow completes.
        collector.emitAll(interactor.checkUrl(value))
    }
}
