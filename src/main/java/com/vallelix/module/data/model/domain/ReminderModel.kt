/*
 * Reminder holding one Int of minutes before; there is no range check, so negatives are accepted.
 */
package com.vallelix.module.data.model.domain

data class ReminderModel(val minutesBefore: Int)
