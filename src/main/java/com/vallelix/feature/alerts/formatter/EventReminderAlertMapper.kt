/*
 * Maps how long before an event a reminder fires to a localized base string and to the number
 * shown in it. Both methods use the same thresholds: zero, under one hour as minutes, under one
 * day as hours, otherwise days. They must change together, or the count will not match the plural
 * wording.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context

import java.time.Duration

import nl.vallelix.mytao.R

class EventReminderAlertMapper(private val context: Context) {

    fun getAlertMessageBaseString(durationBefore: Duration): String {
        val baseText: String

        if (durationBefore.isZero) {
            baseText = context.resources.getString(R.string.NOTIFICATION_ALERT_EVENT_STARTING_NOW)
        } else when {
            durationBefore.toHours() < 1 -> {
                // This is plurals string (e.g. event starts in {{one}} minute/{{other}} minutes)
                baseText = context.resources.getQuantityString(
                    R.plurals.NOTIFICATION_ALERT_EVENT_STARTING_MINUTES,
                    durationBefore.toMinutes().toInt()
                )
            }

            // Example: 90 minutes gives toHours() of 1, so this branch is chosen with quantity 1;
            // toHours truncates, so the extra 30 minutes are dropped.
            durationBefore.toDays() < 1 -> {
                // This is plurals string
                baseText = context.resources.getQuantityString(
                    R.plurals.NOTIFICATION_ALERT_EVENT_STARTING_HOURS,
                    durationBefore.toHours().toInt()
                )
            }

            else -> {
                // This is plurals string
                baseText = context.resources.getQuantityString(
                    R.plurals.NOTIFICATION_ALERT_EVENT_STARTING_DAYS,
                    durationBefore.toDays().toInt()
                )
            }
        }
        return baseText
    }

    fun getTimeUnit(durationBefore: Duration): Int {
        return when {
            durationBefore.isZero -> 0

            // Example: 45 minutes yields 45, while 1500 minutes is 25 hours, so toDays() is 1 and
            // the result is 1.
            durationBefore.toHours() < 1 -> durationBefore.toMinutes().toInt()

            durationBefore.toDays() < 1 -> durationBefore.toHours().toInt()

            else -> durationBefore.toDays().toInt()
        }
    }
}
