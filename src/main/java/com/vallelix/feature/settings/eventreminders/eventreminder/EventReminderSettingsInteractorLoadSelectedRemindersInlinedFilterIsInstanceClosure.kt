/*
 * Wraps an upstream flow so that collecting it passes on only HasRemindersModel values, through
 * FilterHasRemindersCollector, and silently drops every other value.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventReminderSettingsInteractorLoadSelectedRemindersInlinedFilterIsInstanceClosure(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterHasRemindersCollector(collector))
    }
}
