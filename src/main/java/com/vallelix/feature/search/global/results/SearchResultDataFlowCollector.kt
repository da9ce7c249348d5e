/*
 * Forwards each SearchModel list as a triple of the fixed query, that list and null in the
 * suggestion slot; an empty list yields (query, [], null).
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel
import kotlinx.coroutines.flow.FlowCollector

class SearchResultDataFlowCollector(
    private val collector: FlowCollector<Triple<Query, List<SearchModel>, List<SuggestionModel>?>>,
    private val query: Query
) : FlowCollector<List<SearchModel>> {

    override suspend fun emit(value: List<SearchModel>) {
        collector.emit(Triple(query, value, null))
    }
}
