/*
 * Matches the Flow.catch action shape: given the downstream collector and a Throwable, it emits
 * one Error result wrapping it.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

// Turns a failure into an error result
internal class GlobalSearchResultsInteractorSelectFilterClosure3 :
    suspend (FlowCollector<GlobalSearchResultsResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchResultsResult>, e: Throwable) {
        collector.emit(GlobalSearchResultsResult.Error(e))
    }
}
