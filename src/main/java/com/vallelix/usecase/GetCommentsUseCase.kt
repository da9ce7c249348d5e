/*
 * Fetches one page of comments under a parent message, stores it, and reports whether more may
 * follow.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MessageService
import com.vallelix.storage.IDBHandler

public class GetCommentsUseCase @Inject constructor(
    private val api: MessageService,
    private val dbHandler: IDBHandler
) {

    suspend fun execute(networkEid: String, parentEId: String, offset: Int, limit: Int = 10): Boolean {
        val response = api.getMessages(networkEid, offset, limit, mapOf("parent" to parentEId))
        val comments = response.embedded?.messages.orEmpty()

        // The first page goes to saveComments with the parent id; later pages only go to
        // addMessages.
        if (offset == 0) {
            dbHandler.saveComments(comments, parentEId)

        } else {
            dbHandler.addMessages(comments)
        }

        // A full page suggests more remain: with limit 10, ten results return true and seven
        // return false.
        return comments.size == limit
    }

}
