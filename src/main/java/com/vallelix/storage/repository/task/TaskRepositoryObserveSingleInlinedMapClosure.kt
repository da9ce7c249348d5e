/*
 * Maps each element of an untyped upstream flow to a fresh task lookup by network and task id, and
 * emits it wrapped in an Optional. Upstream values themselves are ignored and nothing is cached.
 */
package com.vallelix.storage.repository.task

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.TaskModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskRepositoryObserveSingleInlinedMapClosure(
    private val upstream: Flow<*>,
    private val repository: TaskRepository,
    private val networkEid: String,
    private val taskEid: String
) : Flow<Optional<TaskModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<TaskModel>>) {
        // Each upstream signal re-reads the task and emits its current state.
        upstream.collect {
            // If getTask returns null, toOptional yields None, so a missing task is emitted
            // instead of ending the flow.
            collector.emit(repository.getTask(networkEid, taskEid).toOptional())
        }
    }
}
