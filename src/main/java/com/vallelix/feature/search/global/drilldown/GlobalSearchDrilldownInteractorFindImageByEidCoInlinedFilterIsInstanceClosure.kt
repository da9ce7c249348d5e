/*
 * Wraps an untyped flow so that collecting it collects the upstream and forwards each
 * SearchImageModel to the collector, in upstream order.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.usecase.model.SearchImageModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSearchDrilldownInteractorFindImageByEidCoInlinedFilterIsInstanceClosure(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    // Passes on only the values that are image models
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) = flow.collect { value ->
        if (value is SearchImageModel) {
            // Nulls and values of other types are dropped.
            collector.emit(value)
        }
    }
}
