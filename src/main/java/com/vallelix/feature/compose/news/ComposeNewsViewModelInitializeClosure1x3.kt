/*
 * Clears the stored recipient, recomputes whether sending is allowed, and shows the
 * recipient-not-available state.
 */
package com.vallelix.feature.compose.news

import com.vallelix.ui.state.composenews.ComposeNewsUiState
import kotlinx.coroutines.flow.FlowCollector

// Error handler: the recipient could not be loaded.
internal class ComposeNewsViewModelInitializeClosure1x3(
    private val viewModel: ComposeNewsViewModel,
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        // Cleared before updateSendingEnabled runs, so that check sees no recipient.
        viewModel.recipient = null
        viewModel.updateSendingEnabled()
        viewModel.uiState.value = ComposeNewsUiState.RecipientNotAvailable
    }
}
