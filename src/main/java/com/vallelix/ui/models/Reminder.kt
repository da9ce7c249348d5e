/*
 * Pairs whether a reminder is on with whether one may be set.
 */
package com.vallelix.ui.models

data class Reminder(val isReminderActive: Boolean, val canSetReminder: Boolean)
