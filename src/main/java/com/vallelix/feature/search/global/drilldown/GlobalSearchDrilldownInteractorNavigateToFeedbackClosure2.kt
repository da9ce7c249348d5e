/*
 * Emits the given Throwable to the collector as an Error drilldown result, so the failure arrives
 * as an ordinary value rather than being thrown.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a caught failure as an error result.
 */
internal class GlobalSearchDrilldownInteractorNavigateToFeedbackClosure2 :
    suspend (FlowCollector<GlobalSearchDrilldownResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, e: Throwable) {
        collector.emit(GlobalSearchDrilldownResult.Error(e))
    }
}
