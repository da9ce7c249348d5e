/*
 * Adapts an action flow into a flow of SelectFilter actions. Collecting it collects the source
 * through SelectFilterActionCollector, which drops every other action type.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the SelectFilter actions. */
internal class GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure10(
    private val flow: Flow<GlobalSearchResultsAction>
) : Flow<GlobalSearchResultsAction.SelectFilter> {

    override suspend fun collect(
        collector: FlowCollector<GlobalSearchResultsAction.SelectFilter>
    ) {
        // Each call to collect starts a new collection of the source.
        flow.collect(
            SelectFilterActionCollector(
                collector
            )
        )
    }
}
