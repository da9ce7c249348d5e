/*
 * Models the operations on a message, its attached file, its author or a link as one sealed
 * hierarchy of Action, each case carrying the identifiers its handler needs. Most cases pair a
 * network id with a message id, and an exhaustive when expression over this interface must handle
 * every case.
 */
package com.vallelix.viewmodel.delegates.messageactions

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.viewmodel.rx.Action
import java.time.LocalDateTime

sealed interface MessageDetailAction : Action {

    class OpenRecipients(val networkEid: String, val messageEid: String) : MessageDetailAction
    class ChangeSubscribe(val networkEid: String, val messageEid: String, val isSubscribe: Boolean) : MessageDetailAction
    class AllowComments(val networkEid: String, val messageEid: String, val isCommentable: Boolean) : MessageDetailAction
    class Lock(val networkEid: String, val messageEid: String, val shouldLock: Boolean, val messageType: MessageModel.Type) : MessageDetailAction
    class Delete(val networkEid: String, val messageEid: String, val messageType: MessageModel.Type) : MessageDetailAction
    /**
     * Unlike the plain classes above, data classes compare by field values, so two ChangeLike with
     * equal ids and flag are equal.
     */
    data class ChangeLike(val networkEid: String, val messageEid: String, val isLike: Boolean) : MessageDetailAction
    /**
     * fileUrl is nullable, so a handler must accept a download request without an address.
     */
    class DownloadFile(val networkEid: String, val fileUrl: String?, val fileName: String, val mimeType: String) : MessageDetailAction
    /**
     * chosenDate is nullable, so a pin may carry no chosen date.
     */
    data class PinMessage(val networkEid: String, val messageEid: String, val chosenDate: LocalDateTime?, val messageType: MessageModel.Type) : MessageDetailAction
    data class UnpinMessage(val networkEid: String, val messageEid: String) : MessageDetailAction
    /**
     * Holds no network id, only type and message id.
     */
    data class OpenEditComposeMessage(val messageType: MessageModel.Type, val messageEid: String) : MessageDetailAction
    data class TranslateMessage(val networkEid: String, val messageEid: String) : MessageDetailAction
    data class RemoveTranslation(val messageEid: String) : MessageDetailAction
    data class ReportMessage(val networkEid: String, val messageEid: String) : MessageDetailAction
    /**
     * Targets a user by userEid rather than a message.
     */
    data class ReportUser(val networkEid: String, val userEid: String) : MessageDetailAction
    data class BlockUser(val networkEid: String, val userEid: String) : MessageDetailAction
    data class HandleUrlClick(val url: String) : MessageDetailAction
}
