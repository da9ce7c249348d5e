/*
 * Every collect call collects the upstream flow again and sends its values through
 * MoreMenuInteractorProcessActionFilter3Collector, which filters them into the caller's collector.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the subscribe actions
class MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure3(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MoreMenuInteractorProcessActionFilter3Collector(collector))
    }
}
