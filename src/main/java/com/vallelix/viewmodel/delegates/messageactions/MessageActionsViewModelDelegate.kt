/*
 * Gives stream screens one implementation of the message actions and the texts for their outcomes.
 * Impl receives the owning ViewModel's postAction through setPostAction. After that, each action
 * method only packs its arguments into the matching MessageDetailAction and posts it, leaving the
 * work to MessageActionsInteractorDelegate. The success texts and pin messages are read from
 * Android string resources through the injected Context, so a screen can turn results such as
 * MessageReported or PinFinished into snackbar text.
 */
package com.vallelix.viewmodel.delegates.messageactions

import android.content.Context
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.viewmodel.rx.Action
import nl.vallelix.mytao.R
import java.time.LocalDateTime
import javax.inject.Inject

/** What a stream screen's ViewModel offers for the actions on a message; each posts a [MessageDetailAction]. */
interface MessageActionsViewModelDelegate {

    val reportMessageSuccessText: String
    val reportUserSuccessText: String
    val blockUserSuccessText: String

    fun getPinResultMessage(pinResult: MessageDetailResult.PinResult): String

    fun openRecipients(networkEid: String, messageEid: String)
    fun changeSubscribe(networkEid: String, messageEid: String, isSubscribe: Boolean)
    fun allowComments(networkEid: String, messageEid: String, isCommentable: Boolean)
    fun lockMessage(networkEid: String, messageEid: String, shouldLock: Boolean, messageType: MessageModel.Type)
    fun deleteMessage(networkEid: String, messageEid: String, messageType: MessageModel.Type)
    fun changeLike(networkEid: String, messageEid: String, isLike: Boolean)
    fun downloadFile(networkEid: String, fileUrl: String?, fileName: String, mimeType: String)
    fun pinMessage(networkEid: String, messageEid: String, chosenDate: LocalDateTime?, messageType: MessageModel.Type)
    fun unpinMessage(networkEid: String, messageEid: String)
    fun openEditComposeMessage(messageType: MessageModel.Type, messageEid: String)
    fun translateMessage(networkEid: String, messageEid: String)
    fun removeTranslation(messageEid: String)
    fun reportMessage(networkEid: String, messageEid: String)
    fun reportUser(networkEid: String, userEid: String)
    fun blockUser(networkEid: String, userEid: String)
    fun handleUrlClick(url: String)

    class Impl @Inject constructor(private val context: Context) : MessageActionsViewModelDelegate {

        // This is lateinit, so any action method called before setPostAction throws
        // UninitializedPropertyAccessException.
        private lateinit var postAction: (Action) -> Unit

        fun setPostAction(postAction: (Action) -> Unit) {
            this.postAction = postAction
        }

        // These are getters, not stored values: each read calls getString again, so the text
        // follows the Context's current resources.
        override val reportMessageSuccessText: String get() = context.getString(R.string.MESSAGE_REPORTED_SUCCESS)
        override val reportUserSuccessText: String get() = context.getString(R.string.USER_REPORTED_SUCCESS)
        override val blockUserSuccessText: String get() = context.getString(R.string.USER_BLOCKED_SUCCESS)

        // The when is an expression over all four PinResult values, so adding a constant to
        // PinResult fails to compile until a string is chosen here. A failed pin, for instance,
        // gives the MESSAGE_PIN_FAILED text.
        override fun getPinResultMessage(pinResult: MessageDetailResult.PinResult): String = context.getString(
            when (pinResult) {
                MessageDetailResult.PinResult.PINNED -> R.string.MESSAGE_PINNED
                MessageDetailResult.PinResult.UNPINNED -> R.string.MESSAGE_UNPINNED
                MessageDetailResult.PinResult.PIN_FAILED -> R.string.MESSAGE_PIN_FAILED
                MessageDetailResult.PinResult.UNPIN_FAILED -> R.string.MESSAGE_UNPIN_FAILED
            }
        )

        override fun openRecipients(networkEid: String, messageEid: String) =
            postAction(MessageDetailAction.OpenRecipients(networkEid, messageEid))

        override fun changeSubscribe(networkEid: String, messageEid: String, isSubscribe: Boolean) =
            postAction(MessageDetailAction.ChangeSubscribe(networkEid, messageEid, isSubscribe))

        override fun allowComments(networkEid: String, messageEid: String, isCommentable: Boolean) =
            postAction(MessageDetailAction.AllowComments(networkEid, messageEid, isCommentable))

        override fun lockMessage(networkEid: String, messageEid: String, shouldLock: Boolean, messageType: MessageModel.Type) =
            postAction(MessageDetailAction.Lock(networkEid, messageEid, shouldLock, messageType))

        override fun deleteMessage(networkEid: String, messageEid: String, messageType: MessageModel.Type) =
            postAction(MessageDetailAction.Delete(networkEid, messageEid, messageType))

        override fun changeLike(networkEid: String, messageEid: String, isLike: Boolean) =
            postAction(MessageDetailAction.ChangeLike(networkEid, messageEid, isLike))

        // fileUrl may be null, and the interactor then emits nothing for the download, not even an
        // error.
        override fun downloadFile(networkEid: String, fileUrl: String?, fileName: String, mimeType: String) =
            postAction(MessageDetailAction.DownloadFile(networkEid, fileUrl, fileName, mimeType))

        // chosenDate may be null and is passed on unchanged to the pin use case.
        override fun pinMessage(networkEid: String, messageEid: String, chosenDate: LocalDateTime?, messageType: MessageModel.Type) =
            postAction(MessageDetailAction.PinMessage(networkEid, messageEid, chosenDate, messageType))

        override fun unpinMessage(networkEid: String, messageEid: String) =
            postAction(MessageDetailAction.UnpinMessage(networkEid, messageEid))

        // Takes the message type before the eid, the reverse of the other methods. The interactor
        // answers with a navigation result and makes no server call.
        override fun openEditComposeMessage(messageType: MessageModel.Type, messageEid: String) =
            postAction(MessageDetailAction.OpenEditComposeMessage(messageType, messageEid))

        override fun translateMessage(networkEid: String, messageEid: String) =
            postAction(MessageDetailAction.TranslateMessage(networkEid, messageEid))

        // Needs no network eid, because the interactor only calls the translation repository's
        // remove with the message eid.
        override fun removeTranslation(messageEid: String) = postAction(MessageDetailAction.RemoveTranslation(messageEid))

        override fun reportMessage(networkEid: String, messageEid: String) =
            postAction(MessageDetailAction.ReportMessage(networkEid, messageEid))

        // Report and block post different actions, and the interactor emits UserReported or
        // UserBlocked for them, so a screen can show different text for each.
        override fun reportUser(networkEid: String, userEid: String) = postAction(MessageDetailAction.ReportUser(networkEid, userEid))

        override fun blockUser(networkEid: String, userEid: String) = postAction(MessageDetailAction.BlockUser(networkEid, userEid))

        // A URL click may come back as navigation, a storage permission request or an Error.
        override fun handleUrlClick(url: String) = postAction(MessageDetailAction.HandleUrlClick(url))
    }
}
