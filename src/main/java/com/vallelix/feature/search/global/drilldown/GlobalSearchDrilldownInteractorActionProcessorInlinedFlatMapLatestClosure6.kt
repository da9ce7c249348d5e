/*
 * Turns a NavigateToFeedback action into the interactor's navigateToFeedback flow and forwards
 * each value it emits, in order, to the given collector.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: GlobalSearchDrilldownInteractor
) : suspend (FlowCollector<Any?>, GlobalSearchDrilldownAction.NavigateToFeedback) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        feedback: GlobalSearchDrilldownAction.NavigateToFeedback
    ) {
        // A fresh flow is requested for every NavigateToFeedback action, so no stream is shared
        // between actions.
        val flow = interactor.navigateToFeedback(feedback)
        // Suspends until the feedback flow finishes, and any failure it raises reaches the caller.
        collector.emitAll(flow)
    }
}
