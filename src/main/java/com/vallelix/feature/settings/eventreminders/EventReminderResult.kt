/*
 * The outputs of the event reminder flow: the reminder options together with the event's chosen
 * reminders, a failed load, or the outcome of saving.
 */
package com.vallelix.feature.settings.eventreminders

import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel

sealed class EventReminderResult {
    data class RemindersLoaded(
        val reminders: List<EventReminderResponse>,
        val selectedRemindersOfEvent: List<ReminderModel>
    ) : EventReminderResult()
    data class LoadDataFailed(val error: Throwable) : EventReminderResult()
    object SetEventReminderSuccess : EventReminderResult()
    data class SetEventReminderFailed(val error: Throwable) : EventReminderResult()
}
