/*
 * Wraps the given throwable unchanged in CreateTaskResult.Error and emits it, matching the handler
 * shape Flow.catch expects.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class CreateTaskInteractorDuplicateTaskClosure3 :
    suspend (FlowCollector<CreateTaskResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CreateTaskResult>, throwable: Throwable) {
        collector.emit(CreateTaskResult.Error(throwable))
    }
}
