/*
 * Turns a Subscribe action into the interactor's subscribe flow and forwards each value it
 * produces, in order, to the given collector.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: GlobalSearchDrilldownInteractor
) : suspend (FlowCollector<Any?>, GlobalSearchDrilldownAction.Subscribe) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        subscribe: GlobalSearchDrilldownAction.Subscribe
    ) {
        // A new subscription flow is asked for on every invocation, never reused between actions.
        val flow = interactor.subscribe(subscribe)
        // Suspends for as long as the subscribe flow keeps emitting, so this call ends only when
        // that flow completes.
        collector.emitAll(flow)
    }
}
