/*
 * Loads a message's edit history from the message service on the IO dispatcher and turns each
 * entry into a comment, poll or update model, chosen by its message type.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MessageService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.UpdateModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetEditHistoryUseCase @Inject constructor(
    private val api: MessageService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun execute(networkId: String, messageEid: String): List<MessageModel> = withContext(ioDispatcher) {
        // A null embedded section or a null messages list both give an empty result through
        // orEmpty, so callers never receive null.
        api.getMessageHistory(networkId, messageEid)
            .embedded?.messages.orEmpty()
            // Messages of other types than comment, poll or update are dropped
            .mapNotNull { it.fromLegacy() }
    }

    /**
     * Types are matched as exact strings, so a null type or a differently cased value such as
     * "Comment" falls to the else branch and returns null.
     */
    private fun MessageResponse.fromLegacy() =
        when (messageType) {
            "comment" -> CommentModel.fromLegacyMessage(this)
            "poll" -> PollModel.fromLegacyMessage(this)
            "update" -> UpdateModel.fromLegacyMessage(this)
            else -> null
        }
}
