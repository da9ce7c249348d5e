/*
 * Turns a NavigateToDetail action into the interactor's navigateToDetail flow and sends each value
 * it emits, in order, to the given collector.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: GlobalSearchDrilldownInteractor
) : suspend (FlowCollector<Any?>, GlobalSearchDrilldownAction.NavigateToDetail) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        detail: GlobalSearchDrilldownAction.NavigateToDetail
    ) {
        // The navigation flow is built per action, so every NavigateToDetail action yields its own
        // stream.
        val flow = interactor.navigateToDetail(detail)
        // Returns only after the navigation flow completes, and any exception it throws propagates
        // to the caller.
        collector.emitAll(flow)
    }
}
