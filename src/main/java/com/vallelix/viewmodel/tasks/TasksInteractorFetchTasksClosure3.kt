/*
 * Emits one LoadingStarted result to the given task-result collector, carrying the load action's
 * isRefreshing flag.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TasksInteractorFetchTasksClosure3(
    private val action: TasksAction.LoadTasksData,
) : suspend (FlowCollector<TasksResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TasksResult>) {
        collector.emit(TasksResult.LoadingStarted(action.isRefreshing))
    }
}
