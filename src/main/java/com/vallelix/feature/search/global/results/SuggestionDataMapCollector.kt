package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel
import kotlinx.coroutines.flow.FlowCollector

// Wraps each list of suggestions into a triple with the query and no search results.
class SuggestionDataMapCollector(
    private val collector: FlowCollector<Triple<Query, List<SearchModel>?, List<SuggestionModel>>>,
    private val query: Query
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Generics are erased, so only the List type is checked at runtime; null or a non-list
        // value fails here.
        collector.emit(Triple(query, null, value as List<SuggestionModel>))
    }
}
