/*
 * Wraps the given throwable in an Error result and emits it to the task-result collector rather
 * than rethrowing it.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TasksInteractorStartObservingTaskStatusClosure : suspend (FlowCollector<TasksResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TasksResult>, e: Throwable) {
        collector.emit(TasksResult.Error(e))
    }
}
