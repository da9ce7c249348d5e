/*
 * Loads one event message from the web service, with an embed set sized by audienceSize for
 * events, and writes it to the local database.
 */
package com.vallelix.feature.event.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider
import com.vallelix.storage.repository.message.MessageRepository
import javax.inject.Inject

/** Fetches an event with its first [audienceSize] attendees per answer and stores it. */
class LoadEventUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val messageEmbedProvider: MessageDetailEmbedProvider,
    private val messageService: MessageService,
) {
    suspend fun executeCo(networkEid: String, messageEid: String, audienceSize: Int) {
        val event = messageService.getMessageCo(
            networkEid,
            messageEid,
            messageEmbedProvider.getEmbed(audienceSize, MessageRepository.MessageEmbedFlag.EVENT)
        )
        // Runs only after the fetch returns; if the fetch throws, the error propagates and nothing
        // is stored.
        dbHandler.addMessage(event)
    }
}
