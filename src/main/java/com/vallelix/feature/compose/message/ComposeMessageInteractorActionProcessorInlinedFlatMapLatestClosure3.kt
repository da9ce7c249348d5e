/*
 * Acts as a suspend function value that forwards each result of the interactor's updateBody flow
 * for a BodyChanged action into the caller's collector.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<FlowMVIOnFlowResult<ComposeResult>>, ComposeAction.BodyChanged) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<FlowMVIOnFlowResult<ComposeResult>>,
        value: ComposeAction.BodyChanged,
    ) {
        // Collection runs in the caller's coroutine.
        collector.emitAll(interactor.updateBody(value))
    }
}
