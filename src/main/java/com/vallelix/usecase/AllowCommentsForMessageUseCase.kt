/*
 * Asks the server to turn a message's comments on or off and, once the server accepts, copies the
 * flag into the stored message.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.storage.IDBHandler
import retrofit2.HttpException
import javax.inject.Inject

/** Turns the comments of a message on or off. */
class AllowCommentsForMessageUseCase @Inject constructor(
    private val vallelixServiceCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
) {
    suspend fun execute(networkEid: String, messageEid: String, isCommentable: Boolean) {
        val response = vallelixServiceCo.setMessageCommentable(networkEid, messageEid, isCommentable)
        // A refused request throws here, so the stored message keeps its old flag.
        if (!response.isSuccessful) throw HttpException(response)
        dbHandler.getMessage(messageEid)?.let { message ->
            message.isCommentable = isCommentable
            dbHandler.addMessage(message)
        }
    }
}
