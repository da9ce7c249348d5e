/*
 * Forwards every value the upload repository reports for a given upload id into the supplied
 * collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CreateTaskInteractorUploadFileInlinedFlatMapLatestClosure(
    private val interactor: CreateTaskInteractor
) : suspend (FlowCollector<Any?>, Long) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, id: Long) {
        // Suspends until the repository flow completes.
        collector.emitAll(interactor.uploadRepository.observeUploadByIdCo(id))
    }
}
