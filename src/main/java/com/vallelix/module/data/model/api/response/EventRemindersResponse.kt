/*
 * Wraps a list of reminder settings under a single data field.
 */
package com.vallelix.module.data.model.api.response

data class EventRemindersResponse(
    val data: List<EventReminderResponse>
)
