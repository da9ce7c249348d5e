/*
 * Cancels an event optimistically inside a cold flow. The stored event is marked cancelled before
 * the request. The repository's success callback reloads the event detail from the server, and its
 * failure callback restores the flag. The flow emits nothing: it completes when the reload
 * finishes, or fails with the error of the request or the reload.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

/** Cancels an event: marked cancelled in the store at once, put back when the server refuses, then reloaded. */
class CancelEventUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val repository: MessageRepository,
    private val getEventDetailUseCase: GetEventDetailUseCase,
) {
    fun executeCo(networkEid: String, messageEid: String): Flow<Unit> = callbackFlow {
        // An event missing from the store ends the flow at once, with no request.
        val localEvent = dbHandler.getEvent(messageEid) ?: run {
            close()
            return@callbackFlow
        }
        setCancelled(localEvent, true)
        repository.cancelEvent(
            networkEid,
            localEvent.eid,
            {
                getEventDetailUseCase.getEventDetail(
                    networkEid, messageEid, localEvent.numRecipients, CacheOptions.UPDATE_ONLY,
                    object : GetEventDetailUseCase.Listener {
                        override fun onSuccess(message: MessageResponse) {
                            close()
                        }

                        override fun onFailure(throwable: Throwable?) {
                            close(throwable)
                        }
                    }
                )
            },
            {
                setCancelled(localEvent, false)
                close(it)
            }
        )
        // Keeps the flow open until one of the callbacks closes it.
        awaitClose {}
    }

    private fun setCancelled(response: MessageResponse, isCancelled: Boolean) {
        // A message without event data is neither changed nor saved.
        val event = response.event ?: return
        // The event is rebuilt with only the cancelled flag changed.
        response.event = MessageResponse.Event(event.start, event.end, event.isAllDay, isCancelled, event.location, event.responderCounts)
        dbHandler.addMessage(response)
    }
}
