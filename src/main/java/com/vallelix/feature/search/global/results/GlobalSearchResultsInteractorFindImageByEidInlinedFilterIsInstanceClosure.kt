/*
 * Wraps an untyped flow and re-emits only its SearchImageModel values, dropping every other value,
 * including null; the element type stays Any?.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.usecase.model.SearchImageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSearchResultsInteractorFindImageByEidInlinedFilterIsInstanceClosure(private val flow: Flow<Any?>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { result ->
            if (result is SearchImageModel) collector.emit(result)
        }
    }
}
