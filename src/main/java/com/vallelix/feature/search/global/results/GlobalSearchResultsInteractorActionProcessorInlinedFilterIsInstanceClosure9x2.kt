/*
 * A flow collector that forwards only ChangeQuery actions to the wrapped collector and silently
 * drops every other value, nulls included.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the ChangeQuery actions. */
class GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure9x2(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GlobalSearchResultsAction.ChangeQuery) collector.emit(value)
    }
}
