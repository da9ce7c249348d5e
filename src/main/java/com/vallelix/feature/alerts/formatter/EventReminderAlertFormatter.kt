/*
 * Builds the event reminder text from the alert body, shown in bold, and, unless the reminder
 * fires at start time, a bold count of minutes, hours or days. The mapper derives both the plural
 * base string and the number from the same Duration, so the count matches the unit in the wording.
 */
package com.vallelix.feature.alerts.formatter

import android.text.SpannableString

import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.util.SpannableStringFormatter

import java.time.Duration

class EventReminderAlertFormatter(
    private val eventReminderAlertMapper: EventReminderAlertMapper,
    private val spannableStringFormatter: SpannableStringFormatter
) {

    fun getAlertText(alert: AlertResponse): SpannableString {
        val title = alert.body.orEmpty().toBold()
        val durationBefore = Duration.ofMinutes(alert.minutesBefore.toLong())
        val timeUnit = eventReminderAlertMapper.getTimeUnit(durationBefore)

        val baseText = eventReminderAlertMapper.getAlertMessageBaseString(durationBefore)
        // Zero minutes uses the starting-now string, which takes only the title, so no count is
        // passed.
        return if (alert.minutesBefore == 0) {
            spannableStringFormatter.formatSpannableString(baseText, title)
        } else {
            val formattedTimeUnit = timeUnit.toString().toBold()
            spannableStringFormatter.formatSpannableString(baseText, formattedTimeUnit, title)
        }
    }
}
