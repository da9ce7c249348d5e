/*
 * Flow that passes each optional task from the wrapped flow through TaskDetailMapCollector, which
 * produces a result and also rewrites uploads in the repository, so each collection repeats those
 * writes.
 */
package com.vallelix.viewmodel.tasks

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.TaskModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorFetchTaskDetailInlinedMapClosure(
    private val flow: Flow<Optional<TaskModel>>,
    private val action: CreateTaskAction.FetchTaskDetail,
    private val interactor: CreateTaskInteractor
) : Flow<CreateTaskResult> {
    override suspend fun collect(collector: FlowCollector<CreateTaskResult>) =
        flow.collect(TaskDetailMapCollector(collector, action, interactor))
}
