/*
 * Carries one reminder setting: its lead time in minutes and whether it is switched on.
 */
package com.vallelix.module.data.model.api.response

data class EventReminderResponse(
    val minutesBefore: Int,
    val enabled: Boolean
)
