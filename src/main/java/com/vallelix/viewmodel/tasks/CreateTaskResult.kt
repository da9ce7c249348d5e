/*
 * Results the create-task interactor emits, each one change for the screen state: progress
 * statuses, loaded data (toggles, users, the fetched task, tags, uploads) and failures.
 * UploadFailed reports a single failed upload and Error carries a thrown exception.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.UserModel

sealed class CreateTaskResult {
    data class LoadSuccessful(val isTagsEnabled: Boolean) : CreateTaskResult()
    data class Uploads(val uploads: List<UploadModel>) : CreateTaskResult()
    data class TaskOperationState(val status: CreateTaskState.Status) : CreateTaskResult()
    data class UploadFailed(val upload: UploadModel) : CreateTaskResult()
    data class Error(val throwable: Throwable) : CreateTaskResult()
    data class SelectedUser(val userResponse: UserResponse) : CreateTaskResult()
    data class CurrentUser(val userModel: UserModel) : CreateTaskResult()
    /**
     * fetchType tells an edit fetch from a duplicate one, so one result serves both.
     */
    data class EditTaskDetailResult(
        val taskModel: TaskModel,
        val fetchType: CreateTaskAction.FetchTaskDetail.FetchType,
    ) : CreateTaskResult()
    /**
     * A snapshot of the selection taken when the selection screen is asked for.
     */
    data class OpenTagSelection(val selectedTags: List<TagModel>) : CreateTaskResult()
    data class SelectedTags(val selectedTags: List<TagModel>) : CreateTaskResult()
}
