/*
 * Exposes a cold flow that maps each upstream value to a triple of the fixed query, null search
 * results and that value as a suggestion list.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSearchResultsInteractorSuggestionDataFlowInvokeInlinedMapClosure1x1(
    private val upstream: Flow<Any?>,
    private val query: Query
) : Flow<Triple<Query, List<SearchModel>?, List<SuggestionModel>>> {
    override suspend fun collect(collector: FlowCollector<Triple<Query, List<SearchModel>?, List<SuggestionModel>>>) {
        // Every collect restarts upstream, and a non-List value fails the cast in
        // SuggestionDataMapCollector.
        upstream.collect(SuggestionDataMapCollector(collector, query))
    }
}
