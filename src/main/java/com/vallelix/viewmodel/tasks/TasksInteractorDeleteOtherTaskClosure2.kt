/*
 * Invoking it emits a single TasksResult.OtherTasks.LoadingStarted(false) into the supplied flow
 * collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TasksInteractorDeleteOtherTaskClosure2 : suspend (FlowCollector<TasksResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TasksResult>) {
        collector.emit(TasksResult.OtherTasks.LoadingStarted(false))
    }
}
