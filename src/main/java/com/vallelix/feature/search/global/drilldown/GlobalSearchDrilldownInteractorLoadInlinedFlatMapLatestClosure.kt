/*
 * Maps each incoming query string to the interactor's search flow for the Load action's network
 * eid and converted filter type, and forwards every result from that flow to the collector.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.toDomainModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorLoadInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchDrilldownInteractor,
    private val action: GlobalSearchDrilldownAction.Load,
) : suspend (FlowCollector<GlobalSearchDrilldownResult>, String) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<GlobalSearchDrilldownResult>,
        query: String,
    ) {
        // Recomputed from the action on every query.
        val filterType = action.type.toDomainModel()

        val flow = interactor.getSearchFlow(
            action.networkEid,
            query,
            filterType,
            0,
        )
        collector.emitAll(flow)
    }
}
