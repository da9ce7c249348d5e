/*
 * Wraps an upstream flow so that collecting it yields only LoadTitle actions; each collect call
 * starts a new upstream collection filtered through LoadTitleFilterCollector.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure6(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            LoadTitleFilterCollector(collector)
        )
    }
}
