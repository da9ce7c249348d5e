/*
 * After a recipient is loaded, refreshes whether sending is allowed and sets the UI state from the
 * recipient's names.
 */
package com.vallelix.feature.compose.news

internal class ComposeNewsViewModelInitializeClosure1x2(
    private val viewModel: ComposeNewsViewModel,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        viewModel.updateSendingEnabled()
        // If recipient is null, the safe calls pass null for both names.
        viewModel.uiState.value = viewModel.getRecipientNameState(
            viewModel.recipient?.parentName,
            viewModel.recipient?.name,
        )
    }
}
