package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Deletes a message on the server (unless [onlyLocally], for a deletion the server announced) and from the store;
 * a deleted comment lowers its parent's comment count.
 */
class DeleteMessageUseCaseRx @Inject constructor(
    private val messageService: MessageService,
    private val dbHandler: IDBHandler,
) {
    suspend fun execute(networkEid: String, messageEid: String, type: MessageModel.Type, onlyLocally: Boolean = false) {
        if (!onlyLocally) {
            val response = messageService.deleteMessageCo(networkEid, messageEid)
            if (!response.isSuccessful) throw HttpException(response)
        }
        val message = dbHandler.getMessage(messageEid)
        if (type == MessageModel.Type.COMMENT) {
            message?.parentEid?.let(dbHandler::getMessage)?.let { parent ->
                parent.numComments = (parent.numComments - 1).coerceAtLeast(0)
                dbHandler.addMessage(parent)
            }
        }
        dbHandler.removeMessage(messageEid)
    }
}
