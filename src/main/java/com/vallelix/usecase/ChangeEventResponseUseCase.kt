package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.toMessageRsvpStatus
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.storage.repository.user.UserRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ChangeEventResponseUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository,
) {

    /**
     * Completes without emitting any value: success and failure are signalled only by completion
     * or by an error.
     */
    fun executeCo(networkEid: String, messageEid: String, response: HasEventModel.EventResponse): Flow<Unit> =
        callbackFlow {
            // Two separate reads, so `event` can be changed in place while `copy` keeps the stored
            // state.
            val event = dbHandler.getEvent(messageEid)
            // Untouched copy, restored if the request fails.
            val copy = dbHandler.getEvent(messageEid)

            // If the message is missing, the flow completes at once and no request is sent.
            if (event == null || copy == null) {
                close()
                return@callbackFlow
            }

            val convertedResponse = response.toMessageRsvpStatus()
            // Throws if there is no current user.
            val currentUser = userRepository.currentUser!!
            updateAttendingList(event, convertedResponse, currentUser)
            // The local change is stored before the request, so the UI updates right away.
            dbHandler.addMessage(event)

            messageRepository.updateRsvpStatus(
                MessageRepository.MessageRsvpStatusParams(networkEid, messageEid, convertedResponse),
                { close() },
                { throwable ->
                    dbHandler.addMessage(copy)
                    // Puts back the stored copy, then ends the flow with the request's error.
                    close(throwable)
                }
            )

            // Keeps the flow open until one of the request callbacks closes it.
            awaitClose()
        }

    private fun updateAttendingList(
        message: MessageResponse,
        rsvpStatus: MessageResponse.RsvpStatus,
        user: UserResponse
    ): MessageResponse {
        // Requires the message to already hold the user's status and an event.
        val userRsvpStatus = message.endUserMetadata.rsvp!!
        val event = message.event!!

        // Update the responders count.
        val respondersCount = event.responderCounts.toMutableMap()
        // For counts {YES: 3, NO: 1}, a move from NO to YES gives {YES: 4, NO: 0}. Choosing the
        // same status again leaves the count unchanged.
        respondersCount[rsvpStatus] = (respondersCount[rsvpStatus] ?: 0) + 1
        respondersCount[userRsvpStatus] = ((respondersCount[userRsvpStatus] ?: 0) - 1).coerceAtLeast(0)
        message.event = event.copy(responderCounts = respondersCount)

        // Update the sample responders list, which is displayed in the user info of the post.
        val embedded = message.embedded!!
        // The edited copy replaces the list, so the sample keeps its size.
        embedded.audience = embedded.audience.toMutableList().also { updateAudienceOnRsvpStatus(it, rsvpStatus, user) }

        // Update the rsvp status of the current user.
        message.endUserMetadata.rsvp = rsvpStatus
        return message
    }

    // Maintain the order of the responders in the sample list.
    private fun updateAudienceOnRsvpStatus(
        audiences: MutableList<UserResponse>,
        rsvpStatus: MessageResponse.RsvpStatus,
        user: UserResponse
    ) {
        // The initial size of the responder list.
        val initialAudienceSize = audiences.size
        // Will determine if we need to add or remove a responder from the list.
        var hasBeenAdded = false
        // Keeps the state of the list through the loop.
        val iterator = audiences.listIterator()
        // Responder with the new status.
        val newUser = user.copy(meta = UserResponse.Meta(rsvpStatus))
        var currentUser: UserResponse

        // Iterate through the audience list and need to find where the new status needs to be placed.
        while (iterator.hasNext()) {
            // Reads the next element without moving the cursor, so `add` inserts before it.
            currentUser = audiences[iterator.nextIndex()]

            // Insert the responder before the first one without a status or with an equal or later status.
            if (!hasBeenAdded && (currentUser.meta?.rsvp ?: rsvpStatus).sortValue >= rsvpStatus.sortValue) {
                iterator.add(newUser)
                hasBeenAdded = true
            }

            // Iterator moves to nextIndex.
            iterator.next()

            // Remove the previous entry of this responder.
            if (currentUser.eid == user.eid) {
                // Valid after `next()`. It drops the old entry, wherever it sits before or after
                // the new one.
                iterator.remove()
            }
        }

        // If the list size changed, restore it: drop the last responder when one was added,
        // otherwise the responder belongs to the end of the list.
        if (audiences.size != initialAudienceSize) {
            // Added without removal leaves one extra entry, so the last is dropped. Removed
            // without insertion means the new status sorts last, so it is appended.
            if (hasBeenAdded) {
                audiences.removeAt(audiences.size - 1)
            } else {
                audiences.add(newUser)
            }
        }
    }
}
