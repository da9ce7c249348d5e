/*
 * Builds an event view of a MessageResponse from its event, the user's RSVP and the embedded
 * audience, delegating the MessageModel members to a LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasEventModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasEventModel {

    /**
     * Construction throws NullPointerException when the response has no event.
     */
    private val event = message.event!!

    override val startDate = event.start.dateTime

    override val endDate = event.end.dateTime

    override val isAllDay = event.isAllDay

    override val isCancelled = event.isCanceled

    override val location = LocationModel(event.location?.description)

    /**
     * The RSVP may be null when there is no end-user metadata.
     */
    override val response = fromLegacy(message.endUserMetadata?.rsvp)

    override val audience = message.embedded?.audience?.map { it.toModel() } ?: emptyList()

    override val respondersCount = message.event?.let {
        // Each legacy key goes through fromLegacy, and toMap keeps the last count if two keys map
        // alike.
        it.responderCounts?.entries?.map { (response, count) ->
            fromLegacy(response) to count
        }?.toMap()
    } ?: emptyMap()

}
