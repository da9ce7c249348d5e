/*
 * Handles a task payload in two steps. It first writes a status of false for the payload's task.
 * It then refetches and stores the task named by the subscription action.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.api.websocket.TaskPayload
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class TaskDetailInteractorObserveOnGoingTasksInlinedFlatMapLatestClosure(
    private val interactor: TaskDetailInteractor,
    private val action: TasksDetailAction.SubscribeToDetailData
) : suspend (FlowCollector<TaskDetailResult>, TaskPayload) -> Unit {

    override suspend fun invoke(collector: FlowCollector<TaskDetailResult>, payload: TaskPayload) {
        // Unlike the fetch below, a throw from this update is not caught and stops the refetch.
        interactor.tasksRepository.updateTaskStatus(
            action.networkEid,
            payload.taskEid,
            false
        )
        // Refresh the task; a failed fetch is ignored.
        runCatching { interactor.fetchAndStoreTaskUseCase.execute(action.networkEid, action.taskEid) }
        collector.emitAll(emptyFlow())
    }
}
