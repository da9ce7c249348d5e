/*
 * Used as subscribe's catch handler: the caught failure is emitted downstream as an Error result,
 * after which the flow completes.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an upstream failure into an error result.
 */
internal class GlobalSearchDrilldownInteractorSubscribeClosure2 :
    suspend (FlowCollector<GlobalSearchDrilldownResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, e: Throwable) {
        collector.emit(GlobalSearchDrilldownResult.Error(e))
    }
}
