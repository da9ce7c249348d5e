/*
 * Pins a message for the active user by writing the pin to the local database first and then
 * sending the pin request to the server. executeCo waits for an active user, builds the request,
 * and reads the current pin state of both the target message and the message pinned before it. It
 * then runs updatePinMessageToDatabase and pinMessageCo together. If either step throws,
 * rollbackMessage writes the saved pin fields back to both messages and the error is rethrown to
 * the collector.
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
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class PinMessageUseCase @Inject constructor(
    private val timelineService: TimelineService,
    private val dbHandler: IDBHandler,
    private val userRepository: UserRepository,
    private val getCurrentPinnedMessageUseCase: GetCurrentPinnedMessageUseCase
) {
    /**
     * The flow emits at most once, because take(1) stops after the first active user that passes
     * filterSome. The mapping step throws if the database update or the network call fails.
     */
    fun executeCo(
        messageEid: String,
        networkEid: String,
        localDate: LocalDateTime?
    ): Flow<Unit> = userRepository
        .observeActiveUserCo()
        .filterSome()
        .take(1)
        .map { activeUser ->
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            // A null localDate gives a null timestamp in the request. Otherwise the time is placed
            // in the device's default zone and formatted with milliseconds and the zone offset.
            val timeStamp = localDate?.atZone(ZoneId.systemDefault())?.format(formatter)
            val pinRequest = PinRequest(
                messageEid,
                activeUser.eid,
                timeStamp
            )

            // Take a copy of the original message so we can roll back when the api fails
            val originalMessage = dbHandler.getMessage(messageEid)
            // Only the pin fields are kept, as plain values, so rollback can put them back even
            // after the stored message has been changed.
            val originalMessagePinned = originalMessage?.pinned
            val originalPinner = originalMessage?.embedded?.pinner

            // Take a copy of the original message that was pinned
            val pinnedMessage = getCurrentPinnedMessageUseCase.execute(messageEid)
            // These fields are read before the update, because pinnedMessage itself is passed on
            // to the update and to the rollback.
            val pinnedMessagePinned = pinnedMessage?.pinned
            val pinnedMessagePinner = pinnedMessage?.embedded?.pinner

            // The database write comes before the network call, so a failure in either step,
            // including a missing message, reaches onFailure and is rolled back.
            runCatching {
                updatePinMessageToDatabase(messageEid, pinnedMessage, localDate)
                timelineService.pinMessageCo(networkEid, pinRequest)
            }.onFailure {
                rollbackMessage(
                    messageEid,
                    originalMessagePinned,
                    originalPinner,
                    pinnedMessage,
                    pinnedMessagePinned,
                    pinnedMessagePinner
                )
                // Rethrowing makes the flow fail, so Unit is emitted only when both steps succeed.
                throw it
            }
            Unit
        }

    private fun updatePinMessageToDatabase(
        messageEid: String,
        oldPinnedMessage: MessageResponse?,
        localDate: LocalDateTime?
    ) {
        // The message is read again here rather than reusing the earlier snapshot. A missing
        // message throws, which the caller turns into a rollback.
        val messageToPin = dbHandler.getMessage(messageEid)
            ?: throw Exception("Message should not be null")
        val newPinned =
            MessageResponse.Pinned(localDate?.atZone(ZoneId.systemDefault()))
        messageToPin.pinned = newPinned
        messageToPin.embedded?.pinner = dbHandler.getActiveProfileUser()
        // With no earlier pin, only the new message is saved. Otherwise the earlier message is
        // saved in the same batch with its pin cleared.
        if (oldPinnedMessage == null) {
            dbHandler.addMessage(messageToPin)
        } else {
            val messagesList = mutableListOf<MessageResponse>()
            messagesList.add(messageToPin)
            messagesList.add(oldPinnedMessage.clearPin())
            dbHandler.addMessages(messagesList)
        }
    }

    // Restores the pin state of the message and of the previously pinned message
    private fun rollbackMessage(
        messageEid: String,
        originalPinned: MessageResponse.Pinned?,
        originalPinner: UserResponse?,
        pinnedMessage: MessageResponse?,
        pinnedMessagePinned: MessageResponse.Pinned?,
        pinnedMessagePinner: UserResponse?
    ) {
        // The message is read again and its saved pin and pinner are put back. The earlier pinned
        // message's fields are restored on the object itself.
        val message = dbHandler.getMessage(messageEid)
        message?.pinned = originalPinned
        message?.embedded?.pinner = originalPinner
        pinnedMessage?.pinned = pinnedMessagePinned
        pinnedMessage?.embedded?.pinner = pinnedMessagePinner
        if (pinnedMessage != null) {
            dbHandler.addMessages(listOf(message, pinnedMessage))
        } else {
            dbHandler.addMessage(message)
        }
    }
}
