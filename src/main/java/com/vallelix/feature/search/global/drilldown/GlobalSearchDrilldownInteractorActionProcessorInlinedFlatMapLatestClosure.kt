/*
 * Turns a Load action into the interactor's load flow and re-emits each value of that flow, in
 * order, into the given collector.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchDrilldownInteractor
) : suspend (FlowCollector<Any?>, GlobalSearchDrilldownAction.Load) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        load: GlobalSearchDrilldownAction.Load
    ) {
        // The flow is requested anew on every invocation, so each Load action gets its own stream.
        val flow = interactor.load(load)
        // Suspends until the load flow completes, and any exception it throws reaches the caller.
        collector.emitAll(flow)
    }
}
