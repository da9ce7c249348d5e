package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetCurrentPinnedMessageUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Returns null if the message is missing or has neither a recipient nor recipients.
     */
    suspend fun execute(messageEid: String): MessageResponse? = withContext(ioDispatcher) {
        //Determine if messageEid has any recipient (group or be/fe timeline)
        val messageRecipients = getRecipients(dbHandler.getMessage(messageEid))
            ?: return@withContext null

        //For each recipient find all its pinned messages
        var message: MessageResponse? = null
        for (recipient in messageRecipients) {
            // Null entries in the pinned list are skipped.
            val messages = dbHandler.getPinnedMessagesByContainer(recipient.eid).filterNotNull()
            //check if there is a pinned message for the recipient message, that has same recipient (i.e.: same group or personal timeline)
            for (fullMessage in messages) {
                // A pinned message matches only if it shares this recipient. Recipients are
                // checked in order and the first match wins.
                if (
                    getRecipients(fullMessage)?.any { it.eid == recipient.eid } == true
                ) {
                    message = fullMessage
                    break
                }
            }
            if (message != null) {
                break
            }
        }

        return@withContext message
    }

    /**
     * A single recipient takes precedence over the recipients list. Returns null for a null
     * message.
     */
    private fun getRecipients(messageResponse: MessageResponse?) =
        if (messageResponse?.embedded?.recipient != null) {
            // The null check above covers both !! operators.
            listOf(messageResponse.embedded!!.recipient!!)
        } else {
            messageResponse?.embedded?.recipients
        }
}
