/*
 * Splits each emitted attachment list by type and emits one Triple downstream per list.
 */
package com.vallelix.feature.compose.news

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class UploadsMapCollector(
    private val collector: FlowCollector<Triple<List<ComposeAttachmentUiModel>, ComposeAttachmentUiModel?, List<ComposeAttachmentUiModel>>>,
) : FlowCollector<List<ComposeAttachmentUiModel>> {
    override suspend fun emit(uploads: List<ComposeAttachmentUiModel>) {
        // Example: [FILE f, VIDEO v1, IMAGE i, VIDEO v2] emits ([i], v1, [f]). v2 is dropped, and
        // a list with no video yields null in the middle.
        collector.emit(
            Triple(
                uploads.filter { u -> u.type == ComposeAttachmentUiModel.AttachmentType.IMAGE },
                uploads.firstOrNull { u -> u.type == ComposeAttachmentUiModel.AttachmentType.VIDEO },
                uploads.filter { u -> u.type == ComposeAttachmentUiModel.AttachmentType.FILE },
            ),
        )
    }
}
