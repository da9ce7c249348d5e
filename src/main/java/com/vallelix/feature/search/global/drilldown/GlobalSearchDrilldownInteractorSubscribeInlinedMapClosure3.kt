package com.vallelix.feature.search.global.drilldown

import com.vallelix.usecase.model.SearchModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the (query, search model) pair and the search feedback toggle into a loaded result.
 */
internal class GlobalSearchDrilldownInteractorSubscribeInlinedMapClosure3(
    private val upstream: Flow<Pair<Pair<String, SearchModel>, Boolean>>,
    private val interactor: GlobalSearchDrilldownInteractor,
    private val action: GlobalSearchDrilldownAction.Subscribe,
) : Flow<GlobalSearchDrilldownResult.Loaded> {

    /**
     * Emits one Loaded result for each upstream pair. The group lookups made in the collector
     * delay each emission until they return.
     */
    override suspend fun collect(collector: FlowCollector<GlobalSearchDrilldownResult.Loaded>) {
        upstream.collect(SubscribeMap3FlowCollector(collector, interactor, action))
    }
}
