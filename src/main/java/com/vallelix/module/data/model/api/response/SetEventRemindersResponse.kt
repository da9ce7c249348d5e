/*
 * Gson reads the `data.reminders` array straight into ReminderModel domain objects.
 */
package com.vallelix.module.data.model.api.response

import com.vallelix.module.data.model.domain.ReminderModel

data class SetEventRemindersResponse(
    val data: Data
) {
    data class Data(val reminders: List<ReminderModel>)
}
