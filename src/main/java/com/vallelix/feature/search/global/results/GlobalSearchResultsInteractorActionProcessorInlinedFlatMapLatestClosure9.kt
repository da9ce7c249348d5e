/*
 * Maps a ChangeQuery action onto the results flow that the interactor's changeQuery builds from
 * it.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure9(private val interactor: GlobalSearchResultsInteractor) :
    suspend (FlowCollector<GlobalSearchResultsResult>, GlobalSearchResultsAction.ChangeQuery) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        action: GlobalSearchResultsAction.ChangeQuery
    ) {
        // The whole action goes to the interactor; emitAll suspends until the returned flow
        // completes.
        collector.emitAll(interactor.changeQuery(action))
    }
}
