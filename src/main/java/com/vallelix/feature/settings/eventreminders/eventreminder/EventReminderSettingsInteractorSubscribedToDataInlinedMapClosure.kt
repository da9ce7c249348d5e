/*
 * Emits, on each bare tick from the source flow, the selected reminder minutes for one message,
 * read fresh from the interactor's shared map at that moment.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every update signal to the reminders currently selected for the subscribed message.
class EventReminderSettingsInteractorSubscribedToDataInlinedMapClosure(
    private val flow: Flow<Unit>,
    private val interactor: EventReminderSettingsInteractor,
    private val action: EventReminderAction.Subscribe,
) : Flow<Set<Int>> {
    override suspend fun collect(collector: FlowCollector<Set<Int>>) {
        flow.collect {
            // A message with no entry yields an empty set, never null.
            collector.emit(interactor.selectedRemindersMap[action.messageEid].orEmpty())
        }
    }
}
