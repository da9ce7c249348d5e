/*
 * Turns a SubmitQuery action into the interactor's submitQuery flow and copies each of its values,
 * in order, into the given collector.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: GlobalSearchDrilldownInteractor
) : suspend (FlowCollector<Any?>, GlobalSearchDrilldownAction.SubmitQuery) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        query: GlobalSearchDrilldownAction.SubmitQuery
    ) {
        // Each submitted query gets its own flow, built at the moment this closure runs.
        val flow = interactor.submitQuery(query)
        // Suspends until the submitQuery flow completes, and any exception it raises is passed on
        // to the caller.
        collector.emitAll(flow)
    }
}
