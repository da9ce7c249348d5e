package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.toDomainModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits all results of a search for the given query, using the paging data of the load more action.
 */
class GlobalSearchDrilldownInteractorLoadMoreInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchDrilldownInteractor,
    private val action: GlobalSearchDrilldownAction.LoadMore,
) : suspend (FlowCollector<GlobalSearchDrilldownResult>, String) -> Unit {

    /**
     * Only the query comes from the caller; network, type and offset always come from the
     * load-more action, so every query is searched from that same offset.
     */
    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, query: String) {
        collector.emitAll(
            interactor.getSearchFlow(
                networkEid = action.networkEid,
                query = query,
                type = action.type.toDomainModel(),
                offset = action.offset,
            )
        )
    }
}
