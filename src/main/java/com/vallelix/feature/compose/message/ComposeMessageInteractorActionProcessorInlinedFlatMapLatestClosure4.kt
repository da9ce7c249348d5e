/*
 * For a CheckMentions action, collects the interactor's checkMentions flow and re-emits every
 * element to the given collector without filtering or mapping.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure4(private val interactor: ComposeMessageInteractor) :
    suspend (FlowCollector<FlowMVIOnFlowResult<ComposeResult>>, ComposeAction.CheckMentions) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<FlowMVIOnFlowResult<ComposeResult>>,
        value: ComposeAction.CheckMentions,
    ) {
        // Suspends the caller until the flow ends.
        collector.emitAll(interactor.checkMentions(value))
    }
}
