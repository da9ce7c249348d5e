/*
 * Sealed UiState variants for composing news: which recipient is shown (named, with parent, empty,
 * removed or unavailable), an optional cover image URL and the acknowledgeable flag; a `when` over
 * it must handle every subtype.
 */
package com.vallelix.ui.state.composenews

import com.vallelix.ui.state.UiState

sealed class ComposeNewsUiState : UiState {
    /**
     * isSingleRecipient defaults to false, as in the parent and empty variants.
     */
    data class Recipient(val name: String, val isSingleRecipient: Boolean = false) : ComposeNewsUiState()
    data class RecipientWithParent(
        val name: String,
        val parentName: String,
        val isSingleRecipient: Boolean = false,
    ) : ComposeNewsUiState()

    data class RecipientEmpty(val isSingleRecipient: Boolean = false) : ComposeNewsUiState()
    object RecipientRemoved : ComposeNewsUiState()
    object RecipientNotAvailable : ComposeNewsUiState()
    data class ShowCoverImage(val coverImageUrl: String?) : ComposeNewsUiState()
    data class Acknowledgeable(val isAcknowledgeable: Boolean) : ComposeNewsUiState()
}
