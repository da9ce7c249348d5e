package com.vallelix.ui.state.composenews

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.options.AttachmentOption
import com.vallelix.ui.event.UiEvents

/**
 * Events the compose news screen receives, all subtypes of this sealed class, so a when expression
 * over it must cover each one and any new subtype forces every such when to be updated. Events
 * without data are singleton objects; events with data are data classes, so two of them with equal
 * fields compare equal. In UploadsUpdated the video is a single nullable value, so the event holds
 * at most one video, while images and files are lists that may be empty. CloseScreenOnSuccess
 * carries timeUntilAvailable as a plain Long with no unit stated.
 */
sealed class ComposeNewsUiEvent : UiEvents {
    /** Navigation to the recipient list screen. */
    object OpenRecipientsList : ComposeNewsUiEvent()

    /** Open the attachments menu showing the given [options] to the user. */
    data class ShowAttachmentsMenu(val options: Set<AttachmentOption>) : ComposeNewsUiEvent()

    /** Open the cover image menu, [isDeleteEnabled] specifies whether or not deleting the cover image is offered. */
    data class ShowCoverImageMenu(val isDeleteEnabled: Boolean) : ComposeNewsUiEvent()

    /** Navigation to the video selection screen. */
    object OpenSelectVideoAttachmentScreen : ComposeNewsUiEvent()

    /** Navigation to the screen capturing an image attachment. */
    object OpenCaptureImageAttachmentScreen : ComposeNewsUiEvent()

    /** Navigation to the image selection screen. */
    object OpenSelectImageAttachmentScreen : ComposeNewsUiEvent()

    /** Navigation to the screen for adding an attachment. */
    object OpenAddAttachmentScreen : ComposeNewsUiEvent()

    /** Navigation to the screen capturing a cover image. */
    object OpenCaptureCoverImageScreen : ComposeNewsUiEvent()

    /** Navigation to the cover image selection screen. */
    object OpenSelectCoverImageScreen : ComposeNewsUiEvent()

    /** Opens the image cropper for the given uri [imageUri]. */
    data class OpenImageCropper(val imageUri: String) : ComposeNewsUiEvent()

    /** Indicates a no connection error for a request to load recipients. */
    object NoConnectionErrorForRecipients : ComposeNewsUiEvent()

    /** Indicates a no connection error for a request to send a message. */
    object NoConnectionErrorForSendingMessage : ComposeNewsUiEvent()

    /** Indicates a recipient error. */
    object RecipientError : ComposeNewsUiEvent()

    /** Indicates an error while reading an image file. */
    object ReadingImageFileError : ComposeNewsUiEvent()

    /** Indicates an error while uploading the cover image. */
    object UploadCoverImageError : ComposeNewsUiEvent()

    /** Hides the keyboard. */
    object HideKeyboard : ComposeNewsUiEvent()

    /** Shows a popup dialog to discard the message. */
    object ShowDiscardMessageDialog : ComposeNewsUiEvent()

    /** Shows a popup dialog to delete the cover image. */
    object ShowDeleteCoverImageDialog : ComposeNewsUiEvent()

    /** Shows the info that an upload is still in progress. */
    object ShowUploadInProgress : ComposeNewsUiEvent()

    /** Updates the send button to be [isEnabled]. */
    data class SendButtonEnabled(val isEnabled: Boolean) : ComposeNewsUiEvent()

    /** Shows an error for creating a news item. */
    object ErrorCreatingNewsItem : ComposeNewsUiEvent()

    /** Shows an error for uploading the attachment. */
    object UploadError : ComposeNewsUiEvent()

    /**
     * Indicates to finish the view with a positive outcome.
     *
     * @param timeUntilAvailable Indicates when the message will be available.
     * @param hasVideo Indicates whether the message has an attached video.
     */
    data class CloseScreenOnSuccess(val timeUntilAvailable: Long, val hasVideo: Boolean) : ComposeNewsUiEvent()

    /** Updates the view to display the given uploaded attachments. */
    data class UploadsUpdated(
        val images: List<ComposeAttachmentUiModel>,
        val video: ComposeAttachmentUiModel?,
        val files: List<ComposeAttachmentUiModel>
    ) : ComposeNewsUiEvent()
}
