/*
 * Lazy flow wrapper. Each collect call collects the source again and passes every attachment list
 * through UploadsMapCollector, which turns it into a Triple of images, the first video, and files.
 */
package com.vallelix.feature.compose.news

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedMapClosure1x2(
    private val flow: Flow<List<ComposeAttachmentUiModel>>,
) : Flow<Triple<List<ComposeAttachmentUiModel>, ComposeAttachmentUiModel?, List<ComposeAttachmentUiModel>>> {
    override suspend fun collect(
        collector: FlowCollector<Triple<List<ComposeAttachmentUiModel>, ComposeAttachmentUiModel?, List<ComposeAttachmentUiModel>>>,
    ) {
        flow.collect(UploadsMapCollector(collector))
    }
}
