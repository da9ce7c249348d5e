/*
 * Maps domain status and RSVP enums back to the values the message API uses.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * UNKNOWN has no API counterpart, so callers get null for it.
 */
fun HasStatusModel.Status.toMessageStatus(): MessageResponse.Status? {
    return when (this) {
        HasStatusModel.Status.PUBLISHED -> MessageResponse.Status.PUBLISHED
        HasStatusModel.Status.SCHEDULED -> MessageResponse.Status.SCHEDULED
        HasStatusModel.Status.UNKNOWN -> null
    }
}

/**
 * Attend and decline become the API's YES and NO answers.
 */
fun HasEventModel.EventResponse.toMessageRsvpStatus(): MessageResponse.RsvpStatus {
    return when (this) {
        HasEventModel.EventResponse.ATTEND -> MessageResponse.RsvpStatus.YES
        HasEventModel.EventResponse.MAYBE -> MessageResponse.RsvpStatus.MAYBE
        HasEventModel.EventResponse.DECLINE -> MessageResponse.RsvpStatus.NO
        HasEventModel.EventResponse.UNSPECIFIED -> MessageResponse.RsvpStatus.UNSPECIFIED
    }
}
