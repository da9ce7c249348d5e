/*
 * Converts a thrown error into one CreateTaskResult.Error emitted to the collector, so downstream
 * receives a result rather than the exception.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class CreateTaskInteractorCreateTaskClosure3 : suspend (FlowCollector<CreateTaskResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CreateTaskResult>, e: Throwable) {
        collector.emit(CreateTaskResult.Error(e))
    }
}
