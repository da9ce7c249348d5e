/*
 * Invoking it emits a single TasksResult.MyTasks.LoadingStarted(false) into the supplied flow
 * collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TasksInteractorDeleteMyTaskClosure2 : suspend (FlowCollector<TasksResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TasksResult>) {
        collector.emit(TasksResult.MyTasks.LoadingStarted(false))
    }
}
