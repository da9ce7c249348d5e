/*
 * Subscribes to or unsubscribes from a message's notifications on the server, and then sets
 * isSubscribed on the stored copy. The local state changes only after a 2xx response, and a stored
 * message that is absent is skipped.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.storage.IDBHandler
import retrofit2.HttpException
import javax.inject.Inject

/** Subscribes to or unsubscribes from the notifications of a message, and stores the new state. */
class SubscribeToMessageUseCaseRx @Inject constructor(
    private val vallelixService: VallelixService,
    private val vallelixServiceCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
) {
    suspend fun execute(networkEid: String, messageEid: String, isSubscribe: Boolean) {
        // The endpoint is chosen by isSubscribe.
        val response = if (isSubscribe) vallelixServiceCo.subscribeToMessage(networkEid, messageEid)
        else vallelixServiceCo.unsubscribeFromMessage(networkEid, messageEid)
        // Throws before the store is touched, so a failed call leaves isSubscribed as it was.
        if (!response.isSuccessful) throw HttpException(response)
        dbHandler.getMessage(messageEid)?.let { message ->
            message.endUserMetadata.isSubscribed = isSubscribe
            dbHandler.addMessage(message)
        }
    }
}
