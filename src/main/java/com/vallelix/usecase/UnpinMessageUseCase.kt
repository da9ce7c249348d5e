/*
 * Unpins a message optimistically. The local copy is cleared first, then the server is asked to
 * unpin. If either step fails, the pin state saved beforehand is written back. The active user is
 * read once to build the request.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.TimelineService
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.request.PinRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.UserRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class UnpinMessageUseCase @Inject constructor(
    internal val timelineService: TimelineService,
    internal val dbHandler: IDBHandler,
    private val userRepository: UserRepository,
) {
    /**
     * take(1) makes the flow emit one Unit for the first non-empty active user and then complete.
     * No work happens until the flow is collected.
     */
    fun executeCo(messageEid: String, networkEid: String): Flow<Unit> = userRepository.observeActiveUserCo().filterSome().take(1).map { myUser ->
        val pinRequest = PinRequest(messageEid, myUser.eid)

        val currentMessage = dbHandler.getMessage(messageEid)
        // save the state of the message before we change it, just in case we need to rollback
        val previousPinnedStamp = currentMessage?.pinned
        val previousPinnedUser = currentMessage?.embedded?.pinner

        kotlin.runCatching {
            updatePinMessageToDatabase(messageEid)
            timelineService.unpinMessageCo(networkEid, pinRequest)
        }.onFailure {
            rollbackMessage(messageEid, previousPinnedStamp, previousPinnedUser)
            throw it
        }
    }

    internal fun updatePinMessageToDatabase(messageEid: String) {
        // If the message is not stored, this throws inside runCatching, so executeCo rolls back
        // and rethrows.
        val message = dbHandler.getMessage(messageEid) ?: throw Exception("Message should not be null")
        val newMessage = message.clearPin()
        dbHandler.addMessage(newMessage)
    }

    internal fun rollbackMessage(
        messageEid: String,
        pinnedStamp: MessageResponse.Pinned?,
        pinnedUser: UserResponse?,
    ) {
        // Restores both the pin stamp and the pinner captured before the change.
        val message = dbHandler.getMessage(messageEid)
        message?.pinned = pinnedStamp
        message?.embedded?.pinner = pinnedUser
        dbHandler.addMessage(message)
    }
}
