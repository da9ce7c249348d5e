/*
 * For each incoming pair of GenericGroup values, emits a FiltersLoaded state built from the fixed
 * filter list, with the first group as business unit and the second as department.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.GenericGroup
import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchResultsFiltersCollector(
    private val collector: FlowCollector<GlobalSearchResultsResult>,
    private val filterModels: List<FilterModel>
) : FlowCollector<Pair<GenericGroup, GenericGroup>> {

    override suspend fun emit(value: Pair<GenericGroup, GenericGroup>) {
        collector.emit(
            GlobalSearchResultsResult.FiltersLoaded(
                filters = filterModels.toList(),
                localizedBusinessUnit = value.first,
                localizedDepartment = value.second
            )
        )
    }
}
