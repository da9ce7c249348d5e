/*
 * Converts each pair of available reminders and selected minute values into a RemindersLoaded
 * result, so downstream code receives domain models instead of raw minutes.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderResult
import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Combines the available reminders and the selected minute values into a loaded result.
class EventReminderSettingsInteractorSubscribedToDataInlinedMapClosure2(
    private val flow: Flow<Pair<List<EventReminderResponse>, Set<Int>>>,
) : Flow<EventReminderResult.RemindersLoaded> {
    override suspend fun collect(collector: FlowCollector<EventReminderResult.RemindersLoaded>) {
        // The second element is a Set<Int> of minutes. Mapping it gives one ReminderModel per
        // minute in the set's iteration order, and an empty set gives an empty selection.
        flow.collect { (reminders, selectedRemindersMap) ->
            collector.emit(EventReminderResult.RemindersLoaded(reminders, selectedRemindersMap.map { ReminderModel(it) }))
        }
    }
}
