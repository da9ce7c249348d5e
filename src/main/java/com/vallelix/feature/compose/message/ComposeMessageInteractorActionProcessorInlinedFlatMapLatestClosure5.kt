/*
 * Streams the interactor's uploadFile results for an UploadFile action into the supplied
 * collector, so the caller receives each result as it is produced.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<FlowMVIOnFlowResult<ComposeResult>>, ComposeAction.UploadFile) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<FlowMVIOnFlowResult<ComposeResult>>,
        value: ComposeAction.UploadFile,
    ) {
        // invoke returns once the uploadFile flow completes.
        collector.emitAll(interactor.uploadFile(value))
    }
}
