/*
 * Immutable UI state of the message composer: the draft body, the chosen recipient, user
 * suggestions, an embedded link and its loading flag, attached files and images, the send status
 * and one-shot error events.
 */
package com.vallelix.feature.compose.message

import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Every construction, including each copy, creates its own UiStateWithIdDelegate instance.
 */
data class ComposeState(
    val body: OneShot<CharSequence>,
    val selectedRecipient: RecipientUiModel?,
    val userSuggestions: UserSuggestions?,
    val embedUrl: AttachmentUiModel.Url?,
    val embedUrlLoading: Boolean,
    val files: List<ComposeAttachmentUiModel>,
    val images: List<ComposeAttachmentUiModel>,
    val status: Status,
    val showMessageEditor: Boolean,
    val sendingErrorEvent: OneShot<Throwable>,
    val uploadError: OneShot<ComposeAttachmentUiModel>
) : UiStateWithId by UiStateWithIdDelegate() {
    enum class Status { CAN_NOT_SEND, CAN_SEND, SENDING, SENDING_SUCCEED }
}
