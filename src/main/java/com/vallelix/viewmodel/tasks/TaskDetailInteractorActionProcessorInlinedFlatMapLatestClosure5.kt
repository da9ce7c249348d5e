/*
 * Forwards an UpdateStatus action to the interactor's updateTaskStatus and re-emits every result
 * of that flow into the given collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: TaskDetailInteractor
) : suspend (FlowCollector<TaskDetailResult>, TasksDetailAction.UpdateStatus) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<TaskDetailResult>,
        action: TasksDetailAction.UpdateStatus
    ) {
        // Suspends until the interactor's flow completes.
        collector.emitAll(interactor.updateTaskStatus(action))
    }
}
