/*
 * Turns reminder responses into UI models for the settings screen. Each model gets a localized
 * description and a selected flag. The mapper also supplies the success message text. All text
 * comes from Android string and plural resources through the injected Context.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import javax.inject.Inject
import android.content.Context

import com.vallelix.feature.settings.eventreminders.EventReminderUiModel
import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel

import java.time.Duration

import nl.vallelix.mytao.R

class EventReminderSettingsMapper @Inject constructor(private val context: Context) {

    /**
     * A reminder counts as selected when any selected ReminderModel has the same minutesBefore; an
     * empty selection leaves every reminder unselected.
     */
    fun mapEventReminder(eventReminder: EventReminderResponse, selectedRemindersOfEvent: List<ReminderModel>): EventReminderUiModel {
        return EventReminderUiModel(
            minutesBefore = eventReminder.minutesBefore,
            description = mapMinutesBefore(eventReminder.minutesBefore),
            isSelected = selectedRemindersOfEvent.any { selectedReminder -> selectedReminder.minutesBefore == eventReminder.minutesBefore }
        )
    }

    fun getEventReminderSuccessMessage(): String {
        return context.getString(R.string.EVENT_REMINDER_SETTINGS_UPDATED)
    }

    private fun mapMinutesBefore(minutes: Int): String {
        val duration = Duration.ofMinutes(minutes.toLong())

        // The branches pick the largest whole unit, and toHours and toDays truncate. 45 gives 45
        // minutes, 90 gives 1 hour, and 1500 gives 1 day.
        return when {
            duration.isZero -> context.getString(R.string.EVENT_REMIMDER_AT_EVENT)
            // The raw minute count drives both the plural form and the number shown.
            duration.toHours() < 1 -> context.resources.getQuantityString(R.plurals.EVENT_REMIMDER_BEFORE_MINUTES, minutes, minutes)
            duration.toDays() < 1 -> context.resources.getQuantityString(R.plurals.EVENT_REMIMDER_BEFORE_HOURS, duration.toHours().toInt(), duration.toHours().toInt())
            else -> context.resources.getQuantityString(R.plurals.EVENT_REMIMDER_BEFORE_DAYS, duration.toDays().toInt(), duration.toDays().toInt())
        }
    }
}
