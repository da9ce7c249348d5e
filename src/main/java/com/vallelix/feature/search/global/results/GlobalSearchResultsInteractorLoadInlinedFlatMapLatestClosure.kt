/*
 * Runs one interactor use case per query and streams the outcome into the caller's collector; the
 * interactor and Load action are fixed at construction, so only the query varies between calls.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.util.onSuccessfulCompletion
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

// Maps each query to either a full search or a suggestions request and forwards its results.
class GlobalSearchResultsInteractorLoadInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchResultsInteractor,
    private val action: GlobalSearchResultsAction.Load
) : suspend (FlowCollector<GlobalSearchResultsResult>, Query) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchResultsResult>, query: Query) {
        // emitAll suspends until the chosen flow completes, and the trailing catch covers both
        // branches, so any upstream exception becomes an Error result instead of being rethrown.
        collector.emitAll(
            when (query.type) {
                Query.Type.RESULT -> {
                    // onStart emits LoadingStarted before the search call runs; the suggestions
                    // branch emits no loading markers.
                    flow<GlobalSearchResultsResult> {
                        interactor.searchUseCase.execute(action.networkEid, query.query, 3)
                    }
                        .onStart { emit(GlobalSearchResultsResult.LoadingStarted) }
                        .onSuccessfulCompletion {
                            // LoadingFinished is emitted before resultFlag receives true.
                            emit(GlobalSearchResultsResult.LoadingFinished)
                            interactor.resultFlag.tryEmit(true)
                        }
                }

                Query.Type.SUGGESTION -> {
                    flow<GlobalSearchResultsResult> {
                        interactor.getSuggestionsUseCase.execute(action.networkEid, query.query)
                    }
                }
            }.catch { emit(GlobalSearchResultsResult.Error(it)) }
        )
    }
}
