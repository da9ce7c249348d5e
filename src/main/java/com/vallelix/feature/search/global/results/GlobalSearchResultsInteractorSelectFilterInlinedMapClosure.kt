/*
 * Presents a FilterModel flow as a flow of GlobalSearchResultsResult; each collect call collects
 * upstream afresh, passing every value through a SelectFilterMapCollector.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSearchResultsInteractorSelectFilterInlinedMapClosure(private val upstream: Flow<FilterModel>) :
    Flow<GlobalSearchResultsResult> {

    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsResult>) {
        upstream.collect(SelectFilterMapCollector(collector))
    }
}
