/*
 * Suspend lambda that emits MyTasks.LoadingStarted, carrying the action's isRefreshing flag, into
 * whichever collector it is invoked with.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TasksInteractorFetchMyTasksClosure3(
    private val action: TasksAction.LoadMyTasksData
) : suspend (FlowCollector<TasksResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<TasksResult>) {
        collector.emit(TasksResult.MyTasks.LoadingStarted(action.isRefreshing))
    }
}
