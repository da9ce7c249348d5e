/*
 * Turns a received Throwable into one Error result that carries the same throwable, and emits it
 * to the given collector.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchDrilldownInteractorGetSearchFlowClosure4 : suspend (FlowCollector<GlobalSearchDrilldownResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, e: Throwable) {
        collector.emit(GlobalSearchDrilldownResult.Error(e))
    }
}
