/*
 * Wraps a Flow<Unit> so each Unit from upstream becomes one SetEventReminderSuccess result, and an
 * upstream that completes without emitting yields no result.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventReminderSettingsInteractorSetEventReminderInlinedMapClosure(
    private val upstream: Flow<Unit>
) : Flow<EventReminderResult> {
    override suspend fun collect(collector: FlowCollector<EventReminderResult>) {
        upstream.collect(SetEventReminderSuccessCollector(collector))
    }
}
