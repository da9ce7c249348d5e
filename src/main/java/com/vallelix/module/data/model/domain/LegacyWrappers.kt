/*
 * Maps legacy response values to domain types: an RSVP status to an event response, and a whole
 * message to a model chosen by its type string.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal fun fromLegacy(status: MessageResponse.RsvpStatus?): HasEventModel.EventResponse {
    // A null or unlisted status becomes UNSPECIFIED.
    return when (status) {
        MessageResponse.RsvpStatus.YES -> HasEventModel.EventResponse.ATTEND
        MessageResponse.RsvpStatus.NO -> HasEventModel.EventResponse.DECLINE
        MessageResponse.RsvpStatus.MAYBE -> HasEventModel.EventResponse.MAYBE
        else -> HasEventModel.EventResponse.UNSPECIFIED
    }
}

internal fun MessageResponse.fromLegacy(): MessageModel? {
    // Unrecognised message types return null, so callers must handle messages they cannot model.
    return when (messageType) {
        "update" -> UpdateModel.fromLegacyMessage(this)
        "news" -> NewsModel.fromLegacyMessage(this)
        "poll" -> PollModel.fromLegacyMessage(this)
        "event" -> EventModel.fromLegacyMessage(this)
        "app_update" -> AppUpdateModel.fromLegacyMessage(this)
        else -> null
    }
}
