/*
 * Casts the incoming value to UploadFile and emits each value of the interactor's upload flow, in
 * order, into the collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure9(
    private val interactor: CreateTaskInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, file: Any?) {
        collector.emitAll(interactor.uploadFile(file as CreateTaskAction.UploadFile))
    }
}
