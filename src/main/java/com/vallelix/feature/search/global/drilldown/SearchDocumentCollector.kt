/*
 * Passes on to the wrapped collector only values that are SearchDocumentModel instances.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.usecase.model.SearchDocumentModel

import kotlinx.coroutines.flow.FlowCollector

class SearchDocumentCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, null included, is dropped without error, and nothing is emitted
        // downstream for it.
        if (value is SearchDocumentModel) {
            collector.emit(value)
        }
    }
}
