package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector

// Turns a caught failure into an Error result for the collector
internal class SelectTagsInteractorSubscribeToDataClosure2 :
    suspend (FlowCollector<SelectTagsResult>, Throwable) -> Unit {

    /**
     * Emitting here keeps the failure in the result stream, so the reducer stores it in the error
     * field.
     */
    override suspend fun invoke(collector: FlowCollector<SelectTagsResult>, e: Throwable) {
        collector.emit(SelectTagsResult.Error(e))
    }
}
