/*
 * Turns a flow of upload model lists into a flow of attachment UI model lists by passing each list
 * to the view model's attachment mappers.
 */
package com.vallelix.feature.compose.news

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

// Maps upload models to their attachment UI models.
@OptIn(InternalCoroutinesApi::class)
internal class ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedMapClosure1x1(
    private val uploads: Flow<List<UploadModel>>,
    private val viewModel: ComposeNewsViewModel,
) : Flow<List<ComposeAttachmentUiModel>> {

    override suspend fun collect(collector: FlowCollector<List<ComposeAttachmentUiModel>>) {
        uploads.collect {
            // Emits once per upstream list, in the same order; an exception from the mapper ends
            // collection.
            collector.emit(viewModel.attachmentUiMappers.uploads(it))
        }
    }
}
