/*
 * Duplicates a task by asking the interactor to clone some attachments, then creating a new task
 * with the action's fields, the adjusted attachment list and the currently selected tags. The
 * clone step runs inside coroutineScope and must finish before createTaskUseCase.execute starts,
 * because its ids go into the new task. After creation, one completion status is emitted, and its
 * variant depends on whether the action came from the details screen. If cloning or creation
 * throws, invoke exits with that failure and emits no status.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

internal class CreateTaskInteractorDuplicateTaskClosure(
    private val action: CreateTaskAction.DuplicateTask,
    private val interactor: CreateTaskInteractor
) : suspend (FlowCollector<CreateTaskResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CreateTaskResult>) {
        // coroutineScope returns only after the closure and any coroutines it launches finish, so
        // every cloned id is known before the task is created.
        val clonedAttachmentIds = coroutineScope(
            CreateTaskInteractorDuplicateTaskClonedAttachmentIdsClosure1x1(interactor, action)
        )

        // Attachments that had to be cloned are replaced by the ids of their clones
        interactor.createTaskUseCase.execute(
            networkEid = action.networkEid,
            recipientEid = action.recipientEid,
            recipientType = action.recipientType,
            title = action.title,
            taskType = action.taskType,
            attachmentIds = action.attachmentIds.filterNot(interactor.cloneAttachmentIds::contains) + clonedAttachmentIds,
            dueDate = action.dueDate,
            description = action.description,
            tagEids = interactor.selectedTags.asStateFlow().value.map { it.eid }
        )

        // Only the details-screen path uses the status variant that asks for a message to be
        // shown.
        if (action.fromDetailsScreen) {
            collector.emit(
                CreateTaskResult.TaskOperationState(
                    CreateTaskState.Status.TASK_END_OPERATION_COMPLETED_SHOW_MESSAGE
                )
            )
        } else {
            collector.emit(
                CreateTaskResult.TaskOperationState(
                    CreateTaskState.Status.TASK_END_OPERATION_COMPLETED
                )
            )
        }
    }
}
