/*
 * Supplies the flow body that cancels one attachment's upload through the view model's
 * cancel-upload use case.
 */
package com.vallelix.feature.compose.news

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import kotlinx.coroutines.flow.FlowCollector

// Flow body that cancels the upload without emitting anything.
internal class ComposeNewsViewModelDeleteAttachmentClosure1x1(
    private val viewModel: ComposeNewsViewModel,
    private val upload: ComposeAttachmentUiModel,
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {
        // The id is converted with toLong before the call, and any exception thrown here reaches
        // the flow's collector.
        viewModel.cancelUploadUseCase.execute(upload.id.toLong())
    }
}
