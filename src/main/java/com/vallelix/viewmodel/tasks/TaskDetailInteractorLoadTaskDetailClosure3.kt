/*
 * Wraps any caught throwable in TaskDetailResult.Error and emits it, so failures reach the
 * collector as ordinary results.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TaskDetailInteractorLoadTaskDetailClosure3 : suspend (FlowCollector<TaskDetailResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<TaskDetailResult>, e: Throwable) {
        collector.emit(TaskDetailResult.Error(e))
    }
}
