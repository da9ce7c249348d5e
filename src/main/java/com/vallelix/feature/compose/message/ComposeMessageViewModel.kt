/*
 * Runs a message compose screen by turning UI calls into ComposeAction objects posted to the
 * interactor and folding the ComposeResult values that come back into one ComposeState. Public
 * methods only post actions. Every state change happens in the reducer from stateReducer, which
 * copies the previous state and replaces only the fields a result touches. A loaded message
 * becomes body text, the first recipient, an embed preview, file and media lists and a send
 * status. OneShot wrappers carry the body and the send and upload errors as events. The status
 * rules stop later message loads from overwriting a send that is in progress or has finished.
 */
package com.vallelix.feature.compose.message

import javax.inject.Inject
import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.UserUiModel
import com.vallelix.ui.models.mappers.AttachmentUiMappers
import com.vallelix.ui.models.mappers.CommonMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

import io.reactivex.rxjava3.core.Scheduler

internal class ComposeMessageViewModel @Inject constructor(
    interactor: ComposeMessageInteractor,
    @UiScheduler val uiScheduler: Scheduler,
    @ComputationScheduler val computationScheduler: Scheduler,
    private val commonMappers: CommonMappers,
    private val stringProvider: StringProvider,
    private val attachmentUiMappers: AttachmentUiMappers
) : CoViewModel<ComposeAction, ComposeResult, ComposeState>(interactor) {

    /**
     * A getter, so every read builds a fresh state: nothing selected, editor hidden and sending
     * disabled until a message loads.
     */
    override val defaultState: ComposeState get() = ComposeState(
        body = OneShot.empty(),
        selectedRecipient = null,
        userSuggestions = null,
        embedUrl = null,
        embedUrlLoading = false,
        files = emptyList(),
        images = emptyList(),
        status = ComposeState.Status.CAN_NOT_SEND,
        showMessageEditor = false,
        sendingErrorEvent = OneShot.empty(),
        uploadError = OneShot.empty()
    )

    override fun stateReducer(): (ComposeState, ComposeResult) -> ComposeState = { prevState, result ->
        when (result) {
            is ComposeResult.MessageLoaded -> {
                // Saved attachments and pending uploads are merged into one list and then split by
                // type. An item whose type is not FILE, IMAGE or VIDEO lands in neither list.
                val attachments = attachmentUiMappers.fileAttachments(result.message.attachments) +
                    attachmentUiMappers.uploads(result.message.uploads)
                prevState.copy(
                    body = OneShot(commonMappers.createSpannableBody(result.message)),
                    selectedRecipient = result.message.recipients.firstOrNull()?.let {
                        // Only the first recipient is shown. A network recipient gets a provided
                        // name instead of its own, and a missing name becomes an empty string.
                        RecipientUiModel(it.eid, it.recipientName().orEmpty(), null, result.message.recipientIconText())
                    },
                    embedUrl = result.message.embedUrl(),
                    files = attachments.filter { it.type == ComposeAttachmentUiModel.AttachmentType.FILE },
                    images = attachments.filter {
                        it.type == ComposeAttachmentUiModel.AttachmentType.IMAGE ||
                            it.type == ComposeAttachmentUiModel.AttachmentType.VIDEO
                    },
                    status = result.message.status(prevState.status)
                )
            }
            is ComposeResult.UrlMetaLoadingStarted -> {
                // The placeholder appears only when the result asks for it and no preview exists
                // yet. For example, showEmbedPlaceholder true with embedUrl already set gives
                // false.
                prevState.copy(embedUrlLoading = result.showEmbedPlaceholder && prevState.embedUrl == null)
            }
            ComposeResult.UrlMetaFinished -> {
                prevState.copy(embedUrlLoading = false)
            }
            is ComposeResult.SuggestionsLoaded -> {
                prevState.copy(
                    userSuggestions = UserSuggestions(
                        mentionStart = result.start,
                        mentionEnd = result.end,
                        users = result.users.map {
                            UserUiModel(
                                eid = it.eid,
                                name = it.name.fullName,
                                avatarUrl = it.avatarUrl,
                                type = it.userState
                            )
                        }
                    )
                )
            }
            ComposeResult.ClearSuggestions -> {
                prevState.copy(userSuggestions = null)
            }
            ComposeResult.SendStarted -> {
                prevState.copy(status = ComposeState.Status.SENDING)
            }
            is ComposeResult.SendFailed -> {
                // On failure the status goes straight back to CAN_SEND without rechecking uploads
                // or body, and the error is wrapped as an event.
                prevState.copy(sendingErrorEvent = OneShot(result.error), status = ComposeState.Status.CAN_SEND)
            }
            ComposeResult.SendFinished -> {
                prevState.copy(status = ComposeState.Status.SENDING_SUCCEED)
            }
            is ComposeResult.UploadFailed -> {
                // The failed upload is mapped to its UI model so the error event can name the
                // attachment.
                prevState.copy(uploadError = OneShot(attachmentUiMappers.upload(result.upload)))
            }
            is ComposeResult.ShowUIChanged -> {
                prevState.copy(showMessageEditor = result.isShow)
            }
        }
    }

    // Sending stays blocked while any upload is unfinished or there is nothing to send.
    private fun ComposeMessageModel.status(currentStatus: ComposeState.Status): ComposeState.Status {
        // Once a send has started or succeeded, message updates cannot move the status back.
        if (currentStatus == ComposeState.Status.SENDING || currentStatus == ComposeState.Status.SENDING_SUCCEED) {
            return currentStatus
        }

        // One upload in any state other than Finished blocks sending, even when the body has text.
        if (uploads.any { it.state !is UploadModel.State.Finished }) {
            return ComposeState.Status.CAN_NOT_SEND
        }

        // For example, no attachments, no uploads and an empty body give CAN_NOT_SEND, while body
        // "hi" with nothing pending gives CAN_SEND.
        if (attachments.isEmpty() && uploads.isEmpty() && body.isEmpty()) {
            return ComposeState.Status.CAN_NOT_SEND
        }

        return ComposeState.Status.CAN_SEND
    }

    /**
     * Only the first EmbedUrlModel among the attachments becomes the preview. With none, the
     * result is null.
     */
    private fun HasAttachmentsModel.embedUrl(): AttachmentUiModel.Url? =
        attachments.filterIsInstance<EmbedUrlModel>().firstOrNull()
            ?.let(commonMappers::embedUrl)

    /**
     * The icon text depends on the first recipient's type and is null when there are no
     * recipients.
     */
    private fun HasRecipientsModel.recipientIconText(): String? =
        recipients.firstOrNull()
            ?.type
            ?.let(stringProvider::getRecipientIconText)

    private fun RecipientModel.recipientName(): String? = when (type) {
        RecipientModel.Type.NETWORK -> stringProvider.getNetworkRecipientName()
        else -> name
    }

    fun init(
        networkEid: String,
        messageEid: String,
        messageType: MessageModel.Type,
        recipientEid: String,
        recipientType: RecipientModel.Type? = null,
        recipientLabel: String? = null,
        showMessageEditor: Boolean,
        replyAll: Boolean
    ) {
        // LoadData is posted before any recipient update, so the message is requested first.
        postAction(ComposeAction.LoadData(networkEid, messageEid, messageType, recipientEid, recipientType, recipientLabel))
        if (!showMessageEditor) {
            // With the editor hidden, the given recipient is applied at once, checked according to
            // replyAll, and the label is dropped.
            setRecipient(networkEid, messageEid, messageType, recipientEid, recipientType, null, replyAll)
        }
    }

    fun setRecipient(
        networkEid: String,
        messageEid: String,
        messageType: MessageModel.Type,
        recipientEid: String,
        recipientType: RecipientModel.Type?,
        recipientLabel: String?,
        checked: Boolean
    ) = postAction(ComposeAction.UpdateRecipient(networkEid, messageEid, messageType, recipientEid, recipientType, checked, recipientLabel))

    fun bodyChanged(networkEid: String, messageEid: String, body: CharSequence, messageType: MessageModel.Type) {
        // Each edit posts two actions: one stores the body and the other looks for a URL in the
        // same text to preview.
        postAction(ComposeAction.BodyChanged(networkEid, messageEid, body))
        postAction(ComposeAction.CheckUrl(networkEid, messageEid, body, messageType))
    }

    fun checkMentions(networkEid: String, messageEid: String, body: CharSequence, mentionStart: Int, mentionEnd: Int) =
        postAction(ComposeAction.CheckMentions(networkEid, messageEid, body, mentionStart, mentionEnd))

    fun discardChanges(messageEid: String) = postAction(ComposeAction.DiscardChanges(messageEid))

    fun deleteAttachment(networkEid: String, messageEid: String, attachment: ComposeAttachmentUiModel) {
        // New uploads are addressed by a numeric id, so their id must parse as a Long. Otherwise
        // toLong throws NumberFormatException.
        if (attachment.isNewUpload) {
            postAction(ComposeAction.DeleteUpload(networkEid, messageEid, attachment.id.toLong()))
        } else {
            postAction(ComposeAction.DeleteAttachment(networkEid, messageEid, attachment.id))
        }
    }

    fun deleteUrlMeta(networkEid: String, messageEid: String, urlMeta: AttachmentUiModel.Url) =
        postAction(ComposeAction.DeleteUrlMeta(networkEid, messageEid, urlMeta.eid))

    fun sendMessage(networkEid: String, messageEid: String, body: CharSequence, shouldSendNotification: Boolean) =
        postAction(ComposeAction.Send(networkEid, messageEid, body, shouldSendNotification))

    /**
     * This clears the mention list that the reducer also nulls on ClearSuggestions.
     */
    fun clearUserSuggestions() = postAction(ComposeAction.ClearSuggestions)

    fun uploadFile(uri: String, networkEid: String, messageEid: String, preliminaryPreviewPath: String?) =
        postAction(ComposeAction.UploadFile(uri, networkEid, messageEid, preliminaryPreviewPath))
}
