/*
 * Wraps a flow so that collecting it delivers only its SearchDocumentModel values to the
 * downstream collector.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSearchDrilldownInteractorFindFileByEidCoInlinedFilterIsInstanceClosure(
    private val flow: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A fresh filtering collector is built on each collect call, so repeated collections keep
        // no shared state.
        flow.collect(SearchDocumentCollector(collector))
    }
}
