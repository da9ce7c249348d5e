/*
 * Collector that ignores each emitted upload's contents and replaces the view model's uiEventState
 * value with a new Event wrapping ComposeNewsUiEvent.UploadError, once per emission.
 */
package com.vallelix.feature.compose.news

import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.ui.event.Event
import com.vallelix.ui.state.composenews.ComposeNewsUiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedCollectClosure2x1(
    private val viewModel: ComposeNewsViewModel,
) : FlowCollector<UploadModel> {
    override suspend fun emit(value: UploadModel) {
        viewModel.uiEventState.value = Event(ComposeNewsUiEvent.UploadError)
    }
}
