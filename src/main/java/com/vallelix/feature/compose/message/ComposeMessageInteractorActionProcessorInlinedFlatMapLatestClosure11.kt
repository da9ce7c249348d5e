/*
 * Takes the same UpdateRecipient action type as the updateRecipientAction handler, but streams the
 * interactor's checkAllowedToPost results into the collector instead.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure11(private val interactor: ComposeMessageInteractor) :
    suspend (FlowCollector<FlowMVIOnFlowResult<ComposeResult>>, ComposeAction.UpdateRecipient) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<FlowMVIOnFlowResult<ComposeResult>>,
        value: ComposeAction.UpdateRecipient,
    ) {
        // Returns only after the checkAllowedToPost flow finishes.
        collector.emitAll(interactor.checkAllowedToPost(value))
    }
}
