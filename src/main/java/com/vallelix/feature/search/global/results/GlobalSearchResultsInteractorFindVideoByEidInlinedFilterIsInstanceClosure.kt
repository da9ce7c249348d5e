/*
 * Wraps an untyped flow and re-emits only its SearchVideoModel values, dropping every other value,
 * including null; the element type stays Any?.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.SearchVideoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSearchResultsInteractorFindVideoByEidInlinedFilterIsInstanceClosure(private val flow: Flow<Any?>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { result ->
            if (result is SearchVideoModel) collector.emit(result)
        }
    }
}
