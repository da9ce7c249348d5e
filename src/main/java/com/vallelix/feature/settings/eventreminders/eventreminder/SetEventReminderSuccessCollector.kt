/*
 * Ignores each Unit value and emits SetEventReminderSuccess in its place, giving one success per
 * upstream emission.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.feature.settings.eventreminders.EventReminderResult
import kotlinx.coroutines.flow.FlowCollector

internal class SetEventReminderSuccessCollector(
    private val collector: FlowCollector<EventReminderResult>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(EventReminderResult.SetEventReminderSuccess)
    }
}
