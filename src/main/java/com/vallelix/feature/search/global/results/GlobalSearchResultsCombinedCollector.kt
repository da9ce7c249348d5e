/*
 * Turns each pair of GenericGroup values from an upstream flow into one GlobalSearchResultsResult
 * and hands it to the wrapped collector. The query and both lists come from a triple fixed at
 * construction, so every emission shares the same query and lists; only the two groups change from
 * one pair to the next.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel
import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchResultsCombinedCollector(
    private val collector: FlowCollector<GlobalSearchResultsResult>,
    private val queryToSearchOrSuggestionTriple: Triple<Query, List<SearchModel>?, List<SuggestionModel>?>,
    private val featureToggles: FeatureToggleModel
) : FlowCollector<Pair<GenericGroup, GenericGroup>> {

    override suspend fun emit(value: Pair<GenericGroup, GenericGroup>) {
        val query = queryToSearchOrSuggestionTriple.first
        // The query type decides whether search results or suggestions are emitted
        val result = when (query.type) {
            Query.Type.RESULT -> {
                // A null search list becomes empty; the first group of the pair fills the business
                // unit and the second fills the department.
                GlobalSearchResultsResult.Loaded(
                    searchList = queryToSearchOrSuggestionTriple.second ?: emptyList(),
                    query = query.query,
                    isFeedbackActive = featureToggles.searchFeedback,
                    localizedBusinessUnit = value.first,
                    localizedDepartment = value.second,
                    numberOfItemsPerCategory = NUMBER_OF_ITEMS_PER_CATEGORY
                )
            }
            // Suggestion states carry no groups, so the received pair is ignored here, and a null
            // suggestion list becomes empty.
            Query.Type.SUGGESTION -> {
                GlobalSearchResultsResult.SuggestionsLoaded(
                    query = query.query,
                    suggestionsList = queryToSearchOrSuggestionTriple.third ?: emptyList()
                )
            }
        }
        this.collector.emit(result)
    }
}
