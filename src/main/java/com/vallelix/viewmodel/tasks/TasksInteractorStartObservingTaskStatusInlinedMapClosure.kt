/*
 * Turns a flow of task payloads into a flow of task results where every payload becomes
 * NewTasksAvailable, and the upstream is collected again on each collect call.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.api.websocket.TaskPayload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TasksInteractorStartObservingTaskStatusInlinedMapClosure(
    private val upstream: Flow<TaskPayload>,
) : Flow<TasksResult> {
    override suspend fun collect(collector: FlowCollector<TasksResult>) {
        upstream.collect(NewTasksAvailableCollector(collector))
    }
}
