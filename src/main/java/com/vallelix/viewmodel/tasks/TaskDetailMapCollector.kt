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

    private fun handleDetailResult(task: TaskModel?): CreateTaskResult {
        return if (task == null || task.recipients.isEmpty()) {
            CreateTaskResult.TaskOperationState(CreateTaskState.Status.ERROR_FETCHING_TASK)
        } else {
            // Already uploaded file attachments are registered as finished uploads of the edited message
            val uploadAttachments = task.attachments
                .filterIsInstance<FileModel>()
                .filter { it.fileUrl != null }
                .map { file ->
                    UploadModel(
                        uploadId = interactor.uploadRepository.nextUploadId,
                        packetEid = action.messageId,
                        name = file.name,
                        mimeType = file.mimeType,
                        fileUrl = file.fileUrl!!,
                        fileSize = file.size,
                        context = "file",
                        state = UploadModel.State.Finished(file.eid),
                        isTask = true
                    )
                }

            interactor.uploadRepository.clearUploads(action.messageId, true)
            interactor.uploadRepository.saveNewUploads(uploadAttachments)

            CreateTaskResult.EditTaskDetailResult(task, action.fetchType)
        }
    }
}
