/*
 * Emits a single LoadingFinished result to whatever collector invokes it, then returns without
 * emitting anything else.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchDrilldownInteractorGetSearchFlowClosure3 : suspend (FlowCollector<GlobalSearchDrilldownResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>) {
        collector.emit(GlobalSearchDrilldownResult.LoadingFinished)
    }
}
