/*
 * Adds event data to a message model: nullable start and end times, a map of counts per
 * EventResponse, the audience, a nullable response, a location, and all-day and cancelled flags.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

interface HasEventModel : MessageModel {
    val startDate: ZonedDateTime?
    val endDate: ZonedDateTime?
    val respondersCount: Map<EventResponse, Int>
    val audience: List<UserModel>
    val response: EventResponse?
    val location: LocationModel?
    val isAllDay: Boolean
    val isCancelled: Boolean

    /**
     * UNSPECIFIED is a declared value, separate from the response being null.
     */
    enum class EventResponse {
        ATTEND, MAYBE, DECLINE, UNSPECIFIED
    }
}
