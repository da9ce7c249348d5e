/*
 * Request body wrapping the reminders list, using the domain ReminderModel type directly.
 */
package com.vallelix.module.data.model.api.request

import com.vallelix.module.data.model.domain.ReminderModel

data class SetEventRemindersRequest(
    val reminders: List<ReminderModel>
)
