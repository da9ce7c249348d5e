/*
 * Forwards each FilterModel downstream as a FilterSelected result, one emission per value, with no
 * filtering or buffering.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector

class SelectFilterMapCollector(private val collector: FlowCollector<GlobalSearchResultsResult>) :
    FlowCollector<FilterModel> {

    override suspend fun emit(value: FilterModel) {
        collector.emit(GlobalSearchResultsResult.FilterSelected(value))
    }
}
