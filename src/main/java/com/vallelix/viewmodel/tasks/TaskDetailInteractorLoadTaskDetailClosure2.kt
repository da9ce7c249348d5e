/*
 * Emits LoadingStarted for a detail-load action and passes on its isRefreshing flag, so the result
 * records whether this load is a refresh.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TaskDetailInteractorLoadTaskDetailClosure2(
    private val action: TasksDetailAction.LoadDetailData
) : suspend (FlowCollector<TaskDetailResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<TaskDetailResult>) {
        collector.emit(TaskDetailResult.LoadingStarted(action.isRefreshing))
    }
}
