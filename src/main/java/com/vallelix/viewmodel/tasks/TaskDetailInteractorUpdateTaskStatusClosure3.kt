/*
 * Handles a failed status update by sending UpdateStatusFailed and then Error with the caught
 * throwable, in that order, to the given collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

internal class TaskDetailInteractorUpdateTaskStatusClosure3 :
    suspend (FlowCollector<in TaskDetailResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<in TaskDetailResult>, e: Throwable) {
        // The failure marker goes straight to the outer collector before the error itself
        val errorOnStartFlow =
            flowOf(
                TaskDetailResult.Error(e)
            ).onStart {
                collector.emit(TaskDetailResult.UpdateStatusFailed)
            }

        // Nothing is emitted until this line collects errorOnStartFlow, which runs the onStart
        // block before it emits Error(e).
        collector.emitAll(errorOnStartFlow)
    }
}
