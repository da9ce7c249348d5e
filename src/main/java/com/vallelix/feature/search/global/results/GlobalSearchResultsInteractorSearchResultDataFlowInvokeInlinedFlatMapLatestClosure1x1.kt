/*
 * For each Boolean it receives, it forwards everything from either a search-result flow for the
 * stored query or an empty flow to the collector.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class GlobalSearchResultsInteractorSearchResultDataFlowInvokeInlinedFlatMapLatestClosure1x1(
    private val interactor: GlobalSearchResultsInteractor,
    private val query: Query
) : suspend (FlowCollector<Triple<Query, List<SearchModel>, List<SuggestionModel>?>>, Boolean) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Triple<Query, List<SearchModel>, List<SuggestionModel>?>>,
        value: Boolean
    ) {
        collector.emitAll(
            if (value) {
                SearchResultDataFlow(interactor.searchRepository.observeSearchModels(), query)
            } else {
                emptyFlow()
            }
        )
    }
}
