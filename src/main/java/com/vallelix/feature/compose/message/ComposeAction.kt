/*
 * User and system requests of the message composer, one subclass per request. Most carry the
 * network and message eids that identify the draft they act on. Edits, URL checks, mention checks
 * and sending also carry the current text.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UploadModel

sealed class ComposeAction {
    data class LoadData(
        val networkEid: String,
        val messageEid: String,
        val messageType: MessageModel.Type,
        val recipientEid: String,
        val recipientType: RecipientModel.Type?,
        val recipientLabel: String?
    ) : ComposeAction() {
        /**
         * Only a USER recipient type gives an other user; any other type, or null, gives null.
         */
        val otherUserEid: String? get() = recipientEid.takeIf { recipientType == RecipientModel.Type.USER }
    }

    /**
     * Carries the chosen recipient with shouldFindDefault and an optional name; recipientType may
     * be null, as in LoadData.
     */
    data class UpdateRecipient(
        val networkEid: String,
        val messageEid: String,
        val messageType: MessageModel.Type,
        val recipientEid: String,
        val recipientType: RecipientModel.Type?,
        val shouldFindDefault: Boolean,
        val recipientName: String?
    ) : ComposeAction()

    data class BodyChanged(val networkEid: String, val messageEid: String, val text: CharSequence) : ComposeAction()

    data class CheckUrl(
        val networkEid: String,
        val messageEid: String,
        val text: CharSequence,
        val messageType: MessageModel.Type
    ) : ComposeAction()

    // start/count as the text watcher reports them: the caret sits at start + count.
    data class CheckMentions(
        val networkEid: String,
        val messageEid: String,
        val text: CharSequence,
        val start: Int,
        val count: Int
    ) : ComposeAction()

    data class DiscardChanges(val messageEid: String) : ComposeAction()

    /**
     * Uploads are identified by a numeric id, while attachments and URL metadata are identified by
     * eids.
     */
    data class DeleteUpload(val networkEid: String, val messageEid: String, val uploadId: Long) : ComposeAction()

    data class DeleteAttachment(val networkEid: String, val messageEid: String, val attachmentEid: String) : ComposeAction()

    data class DeleteUrlMeta(val networkEid: String, val messageEid: String, val metaEid: String) : ComposeAction()

    data class Send(
        val networkEid: String,
        val messageEid: String,
        val text: CharSequence,
        val shouldSendNotification: Boolean
    ) : ComposeAction()

    object ClearSuggestions : ComposeAction()

    data class UploadFile(
        val uri: String,
        val networkEid: String,
        val messageEid: String,
        val preliminaryPreviewPath: String?,
        val uploadType: String? = null
    ) : ComposeAction()

    /**
     * Feeds a failed upload back into the composer flow as an action.
     */
    data class FileUploadFailed(val upload: UploadModel) : ComposeAction()
}
