/*
 * Wraps a source flow so that every collection collects the source again, handing its items to a
 * Closure9x2 built around the downstream collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure9(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Forwards only matching items to the downstream collector
        flow.collect(GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure9x2(collector))
    }
}
