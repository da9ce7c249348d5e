/*
 * Wraps the throwable in an Error result and emits it downstream.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GlobalSearchResultsResult>.emitSubscribeToFilterError(e: Throwable) {
    emit(GlobalSearchResultsResult.Error(e))
}
