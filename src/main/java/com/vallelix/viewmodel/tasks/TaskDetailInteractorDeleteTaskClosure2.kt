package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a Throwable and emits nothing, so the TaskDeleted collector receives no item for it.
 */
internal class TaskDetailInteractorDeleteTaskClosure2 :
    suspend (FlowCollector<TaskDetailResult.TaskDeleted>, Throwable) -> Unit {

    // Failures while deleting are swallowed without emitting anything
    override suspend fun invoke(collector: FlowCollector<TaskDetailResult.TaskDeleted>, e: Throwable) {
    }
}
