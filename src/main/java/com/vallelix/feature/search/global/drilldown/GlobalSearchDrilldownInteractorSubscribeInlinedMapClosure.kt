package com.vallelix.feature.search.global.drilldown

import com.vallelix.usecase.model.SearchModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Pairs each search model with the query that is current when it arrives.
 */
class GlobalSearchDrilldownInteractorSubscribeInlinedMapClosure(
    private val flow: Flow<SearchModel>,
    private val interactor: GlobalSearchDrilldownInteractor,
) : Flow<Pair<String, SearchModel>> by flow.map({ interactor.queryStateFlow.value to it })
