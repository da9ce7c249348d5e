/*
 * Given a collector and a Throwable, it emits SetEventReminderFailed carrying that throwable, so a
 * failed set reaches the collector as a result rather than an exception.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderResult
import kotlinx.coroutines.flow.FlowCollector

internal class EventReminderSettingsInteractorSetEventReminderClosure4 :
    suspend (FlowCollector<EventReminderResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<EventReminderResult>, e: Throwable) {
        collector.emit(EventReminderResult.SetEventReminderFailed(e))
    }
}
