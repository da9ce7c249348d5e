/*
 * Produces a single Navigate result carrying the stored navigation.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchResultsInteractorToFlowClosure(
    private val navigation: SearchNavigation
) : suspend (FlowCollector<GlobalSearchResultsResult.Navigate>) -> Unit {

    /**
     * Emits exactly one value and returns, so a flow built from this body completes right after
     * it.
     */
    override suspend fun invoke(collector: FlowCollector<GlobalSearchResultsResult.Navigate>) {
        collector.emit(
            GlobalSearchResultsResult.Navigate(navigation)
        )
    }
}
