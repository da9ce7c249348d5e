/*
 * Suspend function that relays the interactor's navigateToDetail flow for the given action into
 * the given collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchResultsInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: GlobalSearchResultsInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, action: Any?) {
        // emitAll suspends until that flow completes, and an action that is not NavigateToDetail
        // throws ClassCastException.
        collector.emitAll(interactor.navigateToDetail(action as GlobalSearchResultsAction.NavigateToDetail))
    }
}
