/*
 * Adapts an action flow into a flow of Subscribe actions. Collecting it collects the source
 * through SubscribeActionCollector2, which drops every other action type.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the Subscribe actions. */
internal class GlobalSearchResultsInteractorActionProcessorInlinedFilterIsInstanceClosure2(
    private val flow: Flow<GlobalSearchResultsAction>
) : Flow<GlobalSearchResultsAction.Subscribe> {

    override suspend fun collect(
        collector: FlowCollector<GlobalSearchResultsAction.Subscribe>
    ) {
        // Each call to collect starts a new collection of the source.
        flow.collect(
            SubscribeActionCollector2(
                collector
            )
        )
    }
}
