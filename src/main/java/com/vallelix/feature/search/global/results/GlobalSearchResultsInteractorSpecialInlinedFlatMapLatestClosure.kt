/*
 * Picks the data flow for a Query by its type and forwards every item of that flow.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchResultsInteractorSpecialInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchResultsInteractor
) : suspend (FlowCollector<Any?>, Query) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, query: Query) {
        collector.emitAll(
            when (query.type) {
                Query.Type.RESULT -> interactor.searchResultDataFlow(query)
                Query.Type.SUGGESTION -> interactor.suggestionDataFlow(query)
            }
        )
    }
}
