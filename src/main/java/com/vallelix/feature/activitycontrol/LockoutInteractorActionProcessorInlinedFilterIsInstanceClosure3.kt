/*
 * Adapts an untyped upstream flow into a LockoutAction flow by collecting it through
 * ActionProcessorFilterCollector, so only ReadStatement values reach the given collector.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LockoutInteractorActionProcessorInlinedFilterIsInstanceClosure3(
    private val upstream: Flow<*>,
) : Flow<LockoutAction> {
    override suspend fun collect(collector: FlowCollector<LockoutAction>) {
        upstream.collect(ActionProcessorFilterCollector(collector))
    }
}
