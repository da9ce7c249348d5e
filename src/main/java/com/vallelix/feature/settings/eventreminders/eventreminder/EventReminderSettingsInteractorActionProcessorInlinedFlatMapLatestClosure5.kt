/*
 * Acts as a suspend function that takes a collector and a SelectEventReminder action, and passes
 * every result from the interactor's selectEventReminder flow on to that collector.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderAction
import com.vallelix.feature.settings.eventreminders.EventReminderResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class EventReminderSettingsInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: EventReminderSettingsInteractor
) : suspend (FlowCollector<EventReminderResult>, EventReminderAction.SelectEventReminder) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<EventReminderResult>,
        reminder: EventReminderAction.SelectEventReminder
    ) {
        // emitAll suspends until the interactor's flow completes, so invoke returns only after all
        // of that flow's results are passed on.
        collector.emitAll(interactor.selectEventReminder(reminder))
    }
}
