/*
 * Holds the state of a screen that creates, edits or duplicates a task. Each public method turns a
 * screen request into a CreateTaskAction and posts it through the CoViewModel base. The
 * CreateTaskResult values that come back pass through stateReducer, which builds each new
 * CreateTaskState as a copy of the previous one. One lazily built temporary eid keys the upload
 * subscription, uploads, deletions, task creation and detail fetches to the same session, and
 * onCleared clears that session's uploads.
 */
package com.vallelix.viewmodel.tasks

import android.annotation.SuppressLint
import javax.inject.Inject
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.ui.fragments.tasks.TaskType
import com.vallelix.ui.models.TaskAssigneeUiModel
import com.vallelix.ui.models.mappers.AttachmentUiMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.Date

@SuppressLint("VisibleForTests")
class CreateTaskViewModel @Inject constructor(
    private val interactor: CreateTaskInteractor,
    val stringProvider: StringProvider,
    private val attachmentUiMappers: AttachmentUiMappers
) : CoViewModel<CreateTaskAction, CreateTaskResult, CreateTaskState>(interactor) {

    /**
     * Built from the current time in milliseconds on first access, then fixed for the life of this
     * view model, so every action that carries it names the same upload session.
     */
    private val tempMessageEid by lazy { "new_${System.currentTimeMillis()}" }

    override val defaultState get() = CreateTaskState()

    /**
     * Each branch copies only the fields its result concerns, leaving the rest of the previous
     * state untouched.
     */
    override fun stateReducer() = { prevState: CreateTaskState, result: CreateTaskResult ->
        when (result) {
            is CreateTaskResult.LoadSuccessful -> prevState.copy(isTagsEnabled = result.isTagsEnabled)
            is CreateTaskResult.Uploads -> prevState.copy(
                uploadingAttachments = getTaskOperationStateFromUploads(result),
                attachments = attachmentUiMappers.uploads(result.uploads.filter { it.uploadType == "file" }),
                imageAttachments = attachmentUiMappers.uploads(result.uploads.filter {
                    // Uploads typed image or video go to imageAttachments and uploads typed file
                    // go to attachments. Any other type lands in neither list but still counts
                    // toward the upload status and the eid list.
                    it.uploadType == "image" || it.uploadType == "video"
                }),
                attachmentsEids = result.uploads.mapNotNull { it.state.let { state -> if (state is UploadModel.State.Finished) state.uploadEid else null } }
            )
            is CreateTaskResult.TaskOperationState -> prevState.copy(uploadingAttachments = result.status)
            is CreateTaskResult.UploadFailed -> prevState.copy(uploadingAttachments = CreateTaskState.Status.CAN_CREATE)
            is CreateTaskResult.Error -> prevState.copy(isError = true, error = OneShot(result.throwable), uploadingAttachments = CreateTaskState.Status.CAN_CREATE)
            is CreateTaskResult.SelectedUser -> prevState.copy(selectedUser = TaskAssigneeUiModel(result.userResponse.eid, result.userResponse.avatarThumbnailUrl ?: "", result.userResponse.fullName ?: ""))
            is CreateTaskResult.CurrentUser -> prevState.copy(selectedUser = TaskAssigneeUiModel(result.userModel.eid, result.userModel.avatarUrl, result.userModel.name.fullName))
            is CreateTaskResult.EditTaskDetailResult -> {
                // Only the first recipient of the fetched task becomes the selected user.
                val selectedUser = result.taskModel.recipients.first()
                var dueDate = result.taskModel.dueDate
                when (result.fetchType) {
                    CreateTaskAction.FetchTaskDetail.FetchType.EDIT -> Unit
                    // When duplicating, a due date already in the past is dropped. For example, a
                    // task due yesterday is duplicated with no due date. Editing keeps the stored
                    // date as it is.
                    CreateTaskAction.FetchTaskDetail.FetchType.DUPLICATE -> if (dueDate?.before(Date()) == true) dueDate = null
                }
                prevState.copy(
                    selectedUser = selectedUser.run { TaskAssigneeUiModel(eid, thumbnailUrl, name ?: "") },
                    fetchedTaskTitle = OneShot(result.taskModel.title),
                    fetchedTaskDueDate = OneShot(dueDate),
                    fetchedTaskBody = OneShot(result.taskModel.body),
                    fetchedTaskType = TaskType.fromDomain(result.taskModel.taskType))
            }
            is CreateTaskResult.OpenTagSelection -> prevState.copy(fetchedTags = OneShot(ArrayList(result.selectedTags.map { it.eid })))
            is CreateTaskResult.SelectedTags -> {
                prevState.copy(selectedTags = buildTagsText(result.selectedTags))
            }
        }
    }

    // Shows the first two tag names followed by the count of the remaining ones.
    private fun buildTagsText(selectedTags: List<TagModel>): String {
        val tagsCount = selectedTags.size
        // For tags A, B, C and D the text is "A, B, +2" and for A, B and C it is "A, B, +1",
        // because joinToString writes the separator before it stops at the limit. Two tags give
        // "A, B", and no tags give an empty string.
        return selectedTags.joinToString(postfix = if (tagsCount > 2) "+${tagsCount - 2}" else "", limit = 2, truncated = "") { it.recommended.name }
    }

    /**
     * Posts the load action before the tag subscription.
     */
    fun loadData() {
        postAction(CreateTaskAction.LoadData)
        postAction(CreateTaskAction.SubscribeToTags)
    }

    fun loadCurrentUser() {
        postAction(CreateTaskAction.FetchCurrentUser)
    }

    /**
     * Edit and duplicate fetches differ only in their FetchType, which the reducer reads to decide
     * how to treat the due date.
     */
    fun fetchTaskDetailsForEdit(networkId: String, taskId: String) {
        postAction(CreateTaskAction.FetchTaskDetail(
            networkId,
            taskId,
            tempMessageEid,
            CreateTaskAction.FetchTaskDetail.FetchType.EDIT
        ))
    }

    fun fetchTaskDetailsForDuplication(networkId: String, taskId: String) {
        postAction(CreateTaskAction.FetchTaskDetail(networkId,
            taskId,
            tempMessageEid,
            CreateTaskAction.FetchTaskDetail.FetchType.DUPLICATE))
    }

    fun editTask(
        networkEid: String,
        taskEid: String,
        dueDate: LocalDateTime?,
        title: String,
        taskType: String,
        attachmentIds: List<String>,
        scheduleDate: String?
    ) {
        postAction(CreateTaskAction.UpdateTask(networkEid, taskEid, title, taskType, dueDate, attachmentIds, scheduleDate))
    }

    fun subscribeForUploads() {
        postAction(CreateTaskAction.SubscribeForUploads(tempMessageEid))
    }

    fun createTask(
        networkEid: String,
        recipientEid: String,
        recipientType: String,
        title: String,
        taskType: String,
        attachmentIds: List<String>,
        dueDate: LocalDateTime?,
        scheduleDate: String?
    ) {
        postAction(
            CreateTaskAction.CreateTask(
                networkEid,
                recipientEid,
                recipientType,
                title,
                taskType,
                dueDate,
                attachmentIds,
                scheduleDate,
                tempMessageEid
            )
        )
    }

    /**
     * Unlike createTask, this sends no temporary eid and adds checklistRetained.
     */
    fun duplicateTask(
        networkEid: String,
        recipientEid: String,
        recipientType: String,
        title: String,
        taskType: String,
        attachmentIds: List<String>,
        dueDate: LocalDateTime?,
        scheduleDate: String?,
        checklistRetained: Boolean
    ) {
        postAction(
            CreateTaskAction.DuplicateTask(
                networkEid,
                recipientEid,
                recipientType,
                title,
                taskType,
                dueDate,
                attachmentIds,
                scheduleDate,
                checklistRetained
            )
        )
    }

    /**
     * When id is left out, it is passed on as null.
     */
    fun uploadFile(fileUri: String, networkId: String, id: String? = null) {
        postAction(CreateTaskAction.UploadFile(fileUri, networkId, tempMessageEid, id))
    }

    fun deleteUpload(networkId: String, attachmentId: Long) {
        postAction(CreateTaskAction.DeleteUpload(networkId, tempMessageEid, attachmentId))
    }

    fun fetchSelectedUser(networkEid: String, userId: String) {
        postAction(CreateTaskAction.FetchUser(networkEid, userId))
    }

    fun newTagSelection(networkEid: String, tagEidList: List<String>) {
        postAction(CreateTaskAction.NewTagSelection(networkEid, tagEidList))
    }

    fun openSelectTagsScreen() {
        postAction(CreateTaskAction.OpenTagSelection)
    }

    /**
     * A single upload still InProgress makes the status UPLOADING_ATTACHMENT. An empty list, or
     * one where every upload is finished or failed, gives CAN_CREATE.
     */
    private fun getTaskOperationStateFromUploads(result: CreateTaskResult.Uploads) =
        if (result.uploads.any { it.state is UploadModel.State.InProgress }) CreateTaskState.Status.UPLOADING_ATTACHMENT else CreateTaskState.Status.CAN_CREATE

    override fun onCleared() {
        // Clears the uploads tied to this session's eid before the base class clean-up runs.
        interactor.clearUploads(tempMessageEid)
        super.onCleared()
    }
}
