/*
 * Maps a NavigateToFeedback action onto the results flow returned by the interactor's
 * navigateToFeedback.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure8(
    private val interactor: GlobalSearchResultsInteractor
) : suspend (FlowCollector<GlobalSearchResultsResult>, GlobalSearchResultsAction.NavigateToFeedback) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        action: GlobalSearchResultsAction.NavigateToFeedback
    ) {
        // The action's contents are not read; emitAll suspends until that flow completes and
        // passes each result on in order.
        collector.emitAll(interactor.navigateToFeedback())
    }
}
