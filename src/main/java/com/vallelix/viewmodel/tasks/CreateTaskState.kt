/*
 * Immutable state of the create, edit and duplicate task screen. The defaults describe an empty
 * form in CAN_CREATE, with tags off and no assignee. Attachments are held as display models, split
 * into a full list and an image list, plus their eids. Fetched task fields are OneShot values,
 * while the tag selection is a single string.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.ui.fragments.tasks.TaskType
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.ui.models.TaskAssigneeUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot
import java.util.ArrayList
import java.util.Date

/** The create / edit / duplicate task screen: assignee, fetched task fields, tags, attachments and progress. */
data class CreateTaskState(
    val isTagsEnabled: Boolean = false,
    val uploadingAttachments: Status = Status.CAN_CREATE,
    val attachments: List<ComposeAttachmentUiModel> = emptyList(),
    val imageAttachments: List<ComposeAttachmentUiModel> = emptyList(),
    val attachmentsEids: List<String> = emptyList(),
    val isError: Boolean = false,
    val error: OneShot<Throwable> = OneShot.empty(),
    val selectedUser: TaskAssigneeUiModel? = null,
    val fetchedTaskTitle: OneShot<String?> = OneShot.empty(),
    val fetchedTaskDueDate: OneShot<Date?> = OneShot.empty(),
    val fetchedTaskBody: OneShot<String?> = OneShot.empty(),
    val fetchedTaskType: TaskType? = null,
    val fetchedTags: OneShot<ArrayList<String>> = OneShot.empty(),
    val selectedTags: String = "",
) : UiStateWithId by UiStateWithIdDelegate() {

    /**
     * One enum covers both attachment uploading, through uploadingAttachments, and the task
     * operation progress that the interactor reports in TaskOperationState.
     */
    enum class Status {
        CAN_CREATE,
        UPLOADING_ATTACHMENT,
        FETCHING_TASK,
        ERROR_FETCHING_TASK,
        CREATING_TASK,
        TASK_END_OPERATION_COMPLETED,
        TASK_END_OPERATION_COMPLETED_SHOW_MESSAGE,
    }
}
