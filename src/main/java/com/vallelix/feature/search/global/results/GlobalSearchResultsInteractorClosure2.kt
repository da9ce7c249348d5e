/*
 * Wraps a flow of GenericGroup pairs so that collecting it collects the source through
 * GlobalSearchResultsFiltersCollector, which emits one FiltersLoaded state per pair. The filter
 * list is fixed at construction and reused by every collection.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.GenericGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each (previous, default) group pair to a filters-loaded state. */
internal class GlobalSearchResultsInteractorClosure2(
    private val flow: Flow<Pair<GenericGroup, GenericGroup>>,
    private val filterModels: List<FilterModel>
) : Flow<GlobalSearchResultsResult> {

    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsResult>) {
        flow.collect(
            GlobalSearchResultsFiltersCollector(
                collector,
                filterModels
            )
        )
    }
}
