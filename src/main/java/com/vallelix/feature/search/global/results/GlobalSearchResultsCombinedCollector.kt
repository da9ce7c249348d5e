package com.vallelix.feature.search.global.results

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.usecase.model.GenericGroup
import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchResultsCombinedCollector(
    private val collector: FlowCollector<GlobalSearchResultsResult>,
    private val queryToSearchOrSuggestionTriple: Triple<Query, List<EntityItem>?, List<SearchSuggestion>?>,
    private val featureToggles: FeatureToggleModel
) : FlowCollector<Pair<GenericGroup, GenericGroup>> {

    override suspend fun emit(value: Pair<GenericGroup, GenericGroup>) {
        val query = queryToSearchOrSuggestionTriple.first
        // The query type decides whether search results or suggestions are emitted
        val result = when (query.type) {
            Query.Type.RESULT -> {
                GlobalSearchResultsResult.Loaded(
                    entities = queryToSearchOrSuggestionTriple.second ?: emptyList(),
                    query = query.query,
                    isSearchFBEnabled = featureToggles.searchFeedback,
                    previousGroup = value.first,
                    defaultGroup = value.second
                )
            }
            Query.Type.SUGGESTION -> {
                GlobalSearchResultsResult.SuggestionsLoaded(
                    query = query.query,
                    suggestions = queryToSearchOrSuggestionTriple.third ?: emptyList()
                )
            }
        }
        this.collector.emit(result)
    }
}
