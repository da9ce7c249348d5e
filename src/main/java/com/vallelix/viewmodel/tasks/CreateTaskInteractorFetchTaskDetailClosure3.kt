/*
 * Emits one FETCHING_TASK status on each call and keeps no state between calls.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class CreateTaskInteractorFetchTaskDetailClosure3 : suspend (FlowCollector<CreateTaskResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CreateTaskResult>) {
        collector.emit(CreateTaskResult.TaskOperationState(CreateTaskState.Status.FETCHING_TASK))
    }
}
