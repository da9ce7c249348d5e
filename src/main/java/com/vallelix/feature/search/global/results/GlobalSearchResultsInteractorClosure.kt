/*
 * Wraps a flow of GenericGroup pairs so that collecting it collects that source through
 * GlobalSearchResultsCombinedCollector. That collector turns each pair into a Loaded or a
 * SuggestionsLoaded state, depending on the query type. The triple and the feature toggles are
 * captured once, so every collection reuses the same query and the same lists.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each (previous, default) group pair to a results or suggestions state for the given query. */
internal class GlobalSearchResultsInteractorClosure(
    private val flow: Flow<Pair<GenericGroup, GenericGroup>>,
    private val queryToSearchOrSuggestionTriple: Triple<Query, List<SearchModel>?, List<SuggestionModel>?>,
    private val featureToggles: FeatureToggleModel
) : Flow<GlobalSearchResultsResult> {

    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsResult>) {
        flow.collect(
            GlobalSearchResultsCombinedCollector(
                collector,
                queryToSearchOrSuggestionTriple,
                featureToggles
            )
        )
    }
}
