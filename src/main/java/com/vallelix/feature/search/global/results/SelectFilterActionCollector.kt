/*
 * Forwards only SelectFilter actions to the wrapped collector, smart-cast by the is check. Every
 * other action is dropped without any emission.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

internal class SelectFilterActionCollector(
    private val collector: FlowCollector<GlobalSearchResultsAction.SelectFilter>
) : FlowCollector<GlobalSearchResultsAction> {

    override suspend fun emit(value: GlobalSearchResultsAction) {
        if (value is GlobalSearchResultsAction.SelectFilter) {
            collector.emit(value)
        }
    }
}
