/*
 * Maps each upstream value to its reminders list by casting it to HasRemindersModel.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.module.data.model.domain.HasRemindersModel
import com.vallelix.module.data.model.domain.ReminderModel
import kotlinx.coroutines.flow.FlowCollector

internal class RemindersCollector(
    private val collector: FlowCollector<List<ReminderModel>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or other-typed value makes this cast throw instead of being skipped.
        collector.emit((value as HasRemindersModel).reminders)
    }
}
