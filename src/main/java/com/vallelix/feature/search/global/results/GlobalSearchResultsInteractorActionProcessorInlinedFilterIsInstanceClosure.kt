/*
 * Adapts an action flow into a flow of SubmitQuery actions. Collecting it collects the source
 * through SubmitQueryActionCollector, which drops every other action type.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the SubmitQuery actions. */
internal class GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure(
    private val flow: Flow<GlobalSearchResultsAction>
) : Flow<GlobalSearchResultsAction.SubmitQuery> {

    override suspend fun collect(
        collector: FlowCollector<GlobalSearchResultsAction.SubmitQuery>
    ) {
        // Each call to collect starts a new collection of the source.
        flow.collect(
            SubmitQueryActionCollector(
                collector
            )
        )
    }
}
