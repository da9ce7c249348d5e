/*
 * Takes each update made of current attachments, newly added attachment and attachments to remove,
 * enables sending, and publishes them as one UploadsUpdated event.
 */
package com.vallelix.feature.compose.news

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.ui.event.Event
import com.vallelix.ui.state.composenews.ComposeNewsUiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedCollectClosure1x1(
    private val viewModel: ComposeNewsViewModel,
) : FlowCollector<Triple<List<ComposeAttachmentUiModel>, ComposeAttachmentUiModel?, List<ComposeAttachmentUiModel>>> {

    override suspend fun emit(
        value: Triple<List<ComposeAttachmentUiModel>, ComposeAttachmentUiModel?, List<ComposeAttachmentUiModel>>,
    ) {
        val (attachments, newAttachment, attachmentsToRemove) = value
        // Runs on every emission, including when newAttachment is null.
        viewModel.trySetSendingEnabled(true)
        // Each emission assigns a fresh Event, replacing the previous event value.
        viewModel.uiEventState.value = Event(
            ComposeNewsUiEvent.UploadsUpdated(
                attachments,
                newAttachment,
                attachmentsToRemove,
            ),
        )
    }
}
