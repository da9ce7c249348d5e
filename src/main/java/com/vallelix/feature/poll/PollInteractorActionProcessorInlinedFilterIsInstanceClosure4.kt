/*
 * Narrows an untyped upstream flow to PollAction values by collecting it through
 * ActionFilterCollector, which forwards only matches to the caller's collector.
 */
package com.vallelix.feature.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollInteractorActionProcessorInlinedFilterIsInstanceClosure4(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call starts a fresh collection of upstream, and nothing is cached between
        // calls.
        upstream.collect(ActionFilterCollector(collector))
    }
}
