package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchDrilldownInteractorGetSearchFlowClosure2 {

    suspend operator fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>) {
        collector.emit(GlobalSearchDrilldownResult.LoadingStarted)
    }
}
