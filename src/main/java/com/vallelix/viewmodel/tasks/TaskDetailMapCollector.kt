/*
 * Turns each optional task from upstream into exactly one result: an error status when the task is
 * missing or has no recipients, and an edit result otherwise. On success it first replaces the
 * stored uploads for action.messageId with the task's already uploaded files, so the editor starts
 * with them as finished uploads. Each emission triggers these repository writes again.
 */
package com.vallelix.viewmodel.tasks

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.FlowCollector

class TaskDetailMapCollector(
    private val collector: FlowCollector<CreateTaskResult>,
    private val action: CreateTaskAction.FetchTaskDetail,
    private val interactor: CreateTaskInteractor
) : FlowCollector<Optional<TaskModel>> {
    override suspend fun emit(value: Optional<TaskModel>) {
        collector.emit(handleDetailResult(value.toNullable()))
    }

    /**
     * Only FileModel attachments with a non-null fileUrl are kept, which the later fileUrl!!
     * relies on; each one takes a fresh nextUploadId. Example: two FileModels, one without a url,
     * plus one other attachment, yield one UploadModel.
     */
    private fun handleDetailResult(task: TaskModel?): CreateTaskResult {
        // Both failure cases give the same status and leave the stored uploads for this message
        // unchanged.
        return if (task == null || task.recipients.isEmpty()) {
            CreateTaskResult.TaskOperationState(CreateTaskState.Status.ERROR_FETCHING_TASK)
        } else {
            // Already uploaded file attachments are registered as finished uploads of the edited message
            val uploadAttachments = task.attachments
                .filterIsInstance<FileModel>()
                .filter { it.fileUrl != null }
                .map { file ->
                    UploadModel(
                        id = interactor.uploadRepository.nextUploadId,
                        messageId = action.messageId,
                        name = file.name,
                        mimeType = file.mimeType,
                        uri = file.fileUrl!!,
                        size = file.size,
                        uploadType = "file",
                        state = UploadModel.State.Finished(file.eid),
                        existing = true
                    )
                }

            // The uploads are cleared before saving, so afterwards this message holds only the
            // task's files; with no kept files it is left empty.
            interactor.uploadRepository.clearUploads(action.messageId, true)
            interactor.uploadRepository.saveNewUploads(uploadAttachments)

            // fetchType is passed through unchanged alongside the task.
            CreateTaskResult.EditTaskDetailResult(task, action.fetchType)
        }
    }
}
