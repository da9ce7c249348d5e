package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchDrilldownInteractorGetSearchFlowClosure4 {

    suspend operator fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, e: Throwable) {
        collector.emit(GlobalSearchDrilldownResult.Error(e))
    }
}
