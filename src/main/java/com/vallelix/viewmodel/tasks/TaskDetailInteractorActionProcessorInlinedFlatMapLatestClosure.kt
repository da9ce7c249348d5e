/*
 * Forwards a DeleteTask action to the interactor's deleteTask and re-emits every result of that
 * flow into the given collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: TaskDetailInteractor
) : suspend (FlowCollector<TaskDetailResult>, TasksDetailAction.DeleteTask) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<TaskDetailResult>,
        action: TasksDetailAction.DeleteTask
    ) {
        // Suspends until the interactor's flow completes.
        collector.emitAll(interactor.deleteTask(action))
    }
}
