/*
 * Reports a failure by emitting the given Throwable, wrapped in GlobalSearchResultsResult.Error,
 * into the supplied collector instead of rethrowing it.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

internal class GlobalSearchResultsInteractorNavigateToDetailClosure :
    suspend (FlowCollector<GlobalSearchResultsResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchResultsResult>, e: Throwable) =
        collector.emit(GlobalSearchResultsResult.Error(e))
}
