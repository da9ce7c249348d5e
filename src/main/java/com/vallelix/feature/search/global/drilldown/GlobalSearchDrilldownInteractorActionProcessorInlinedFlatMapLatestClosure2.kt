/*
 * Turns a LoadMore action into the interactor's loadMore flow and relays each of its values, in
 * order, to the given collector.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: GlobalSearchDrilldownInteractor
) : suspend (FlowCollector<Any?>, GlobalSearchDrilldownAction.LoadMore) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        more: GlobalSearchDrilldownAction.LoadMore
    ) {
        // The flow is obtained per action, so two LoadMore actions produce two independent
        // streams.
        val flow = interactor.loadMore(more)
        // Returns only when the loadMore flow finishes, and any failure in it propagates to the
        // caller.
        collector.emitAll(flow)
    }
}
