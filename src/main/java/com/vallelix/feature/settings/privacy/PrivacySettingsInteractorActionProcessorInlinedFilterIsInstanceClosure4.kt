/*
 * A Flow that, on each collect, collects its upstream through ActionProcessorFilterCollector, so
 * only UpdateShareUsageData values get through.
 */
package com.vallelix.feature.settings.privacy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivacySettingsInteractorActionProcessorInlinedFilterIsInstanceClosure4(private val upstream: Flow<*>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collection wraps the given collector in a new filter.
        upstream.collect(ActionProcessorFilterCollector(collector))
    }
}
