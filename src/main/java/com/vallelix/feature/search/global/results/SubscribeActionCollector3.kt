/*
 * Forwards only Subscribe actions to the wrapped collector and drops every other action. Its body
 * matches SubscribeActionCollector2 line for line.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeActionCollector3(
    private val collector: FlowCollector<GlobalSearchResultsAction.Subscribe>
) : FlowCollector<GlobalSearchResultsAction> {

    override suspend fun emit(value: GlobalSearchResultsAction) {
        if (value is GlobalSearchResultsAction.Subscribe) {
            collector.emit(value)
        }
    }
}
