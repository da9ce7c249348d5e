/*
 * Wraps an upstream flow so that each value's reminders list is emitted, through
 * RemindersCollector, which casts every value to HasRemindersModel.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.module.data.model.domain.ReminderModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventReminderSettingsInteractorLoadSelectedRemindersInlinedMapClosure(
    private val upstream: Flow<Any?>
) : Flow<List<ReminderModel>> {
    override suspend fun collect(collector: FlowCollector<List<ReminderModel>>) {
        // Upstream must carry only HasRemindersModel values, or the cast throws during collection.
        upstream.collect(RemindersCollector(collector))
    }
}
