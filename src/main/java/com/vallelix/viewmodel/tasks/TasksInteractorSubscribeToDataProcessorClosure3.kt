/*
 * Turns a caught error into a TasksResult.Error emitted on the given collector rather than
 * rethrowing it.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TasksInteractorSubscribeToDataProcessorClosure3 :
    suspend (FlowCollector<TasksResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TasksResult>, it: Throwable) {
        collector.emit(TasksResult.Error(it))
    }
}
