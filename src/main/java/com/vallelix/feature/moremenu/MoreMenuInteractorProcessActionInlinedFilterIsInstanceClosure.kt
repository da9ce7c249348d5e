/*
 * Every collect call collects the upstream flow again and routes its values through
 * MoreMenuInteractorProcessActionFilter1Collector, which does the filtering into the caller's
 * collector.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the subscribe actions
class MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MoreMenuInteractorProcessActionFilter1Collector(collector))
    }
}
