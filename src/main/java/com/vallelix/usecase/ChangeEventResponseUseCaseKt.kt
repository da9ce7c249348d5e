/*
 * Maps each event response onto the message RSVP status; attend becomes yes and decline becomes
 * no.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.HasEventModel

private fun HasEventModel.EventResponse.toLegacyStatus(): MessageResponse.RsvpStatus =
    when (this) {
        HasEventModel.EventResponse.ATTEND -> MessageResponse.RsvpStatus.YES
        HasEventModel.EventResponse.MAYBE -> MessageResponse.RsvpStatus.MAYBE
        HasEventModel.EventResponse.DECLINE -> MessageResponse.RsvpStatus.NO
        HasEventModel.EventResponse.UNSPECIFIED -> MessageResponse.RsvpStatus.UNSPECIFIED
    }
