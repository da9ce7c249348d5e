/*
 * Forwards a NewTasksAvailable result to a wrapped task-result collector for each task payload it
 * receives.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.api.websocket.TaskPayload

import kotlinx.coroutines.flow.FlowCollector

public class NewTasksAvailableCollector(
    private val collector: FlowCollector<TasksResult>,
) : FlowCollector<TaskPayload> {
    override suspend fun emit(value: TaskPayload) {
        // The payload's contents are ignored, so every payload emits the same signal.
        collector.emit(TasksResult.NewTasksAvailable)
    }
}
