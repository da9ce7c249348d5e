/*
 * Drives the task detail screen: the public methods turn user events into actions for the
 * interactor, and stateReducer folds each result into the next state. start must come first. It
 * records the task eid, subscribes to the detail data and asks for a load, and until then refresh,
 * updateStatus and deleteTask do nothing. toUiModel converts a loaded task into labels and
 * permission flags for display.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.ui.fragments.tasks.TaskType
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.TaskDetailUiModel
import com.vallelix.ui.models.TaskFileAttachmentUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import java.text.DateFormat
import javax.inject.Inject

/** A task's detail: shown from the cache, refreshed from the server, completed/reopened, deleted. */
class TaskDetailViewModel @Inject constructor(
    interactor: TaskDetailInteractor,
    sharedStorageUtils: SharedStorageUtils,
    private val stringProvider: StringProvider,
) : CoViewModel<TasksDetailAction, TaskDetailResult, TaskDetailState>(interactor) {

    /**
     * Read once when the view model is built; the !! throws a NullPointerException if no network
     * eid is stored at that point.
     */
    private val networkEid = sharedStorageUtils.networkEid!!
    private var taskEid: String? = null

    override val defaultState
        get() = TaskDetailState(
            null, true, false, OneShot.empty(), OneShot.empty(), OneShot.empty(), OneShot.empty(),
            OneShot.empty(), OneShot.empty(), OneShot.empty(), null,
        )

    /** Starts showing [taskEid]; once per screen. */
    fun start(taskEid: String) {
        // Any later call, with the same or another eid, is ignored, so the subscription and the
        // first load are posted once per view model.
        if (this.taskEid != null) return
        this.taskEid = taskEid
        // The subscription is posted before the first load, which uses isRefreshing false so the
        // reducer shows loading rather than refreshing.
        postAction(TasksDetailAction.SubscribeToDetailData(networkEid, taskEid))
        postAction(TasksDetailAction.LoadDetailData(networkEid, taskEid, isRefreshing = false))
    }

    /**
     * Before start this does nothing and returns null; with isRefreshing true, the reducer raises
     * isRefreshing instead of isLoading.
     */
    fun refresh() = taskEid?.let { postAction(TasksDetailAction.LoadDetailData(networkEid, it, isRefreshing = true)) }

    /**
     * Like deleteTask below, a no-op until start has set the task eid.
     */
    fun updateStatus(isCompleted: Boolean) = taskEid?.let { postAction(TasksDetailAction.UpdateStatus(networkEid, it, isCompleted)) }

    fun deleteTask() = taskEid?.let { postAction(TasksDetailAction.DeleteTask(networkEid, it)) }

    /**
     * Needs no task eid, so it works even before start.
     */
    fun onFileClicked(file: TaskFileAttachmentUiModel) =
        postAction(TasksDetailAction.OnFileClicked(networkEid, file.eid, file.mimeType, file.name))

    fun handleUrlClick(url: String) = postAction(TasksDetailAction.HandleUrlClick(url))

    override fun stateReducer(): (TaskDetailState, TaskDetailResult) -> TaskDetailState = { state, result ->
        when (result) {
            is TaskDetailResult.LoadingStarted ->
                if (result.isRefreshing) state.copy(isRefreshing = true) else state.copy(isLoading = true)
            // LoadingStarted raises only one of the two flags, while LoadingCompleted and Error
            // clear both, so a failed refresh also stops showing as loading.
            TaskDetailResult.LoadingCompleted -> state.copy(isLoading = false, isRefreshing = false)
            TaskDetailResult.TaskDeleted -> state.copy(taskDeleted = OneShot(Unit))
            // After NoCachedData the next LoadingSucceeded sets sendTaskDetailAnalytics again,
            // because that one-shot is only set when no task was shown before.
            TaskDetailResult.NoCachedData -> state.copy(task = null)
            is TaskDetailResult.LoadingSucceeded -> state.copy(
                task = toUiModel(result.task, result.activeUserEid, result.tagsEnabled),
                refreshUi = OneShot(Unit),
                sendTaskDetailAnalytics = if (state.task == null) OneShot(Unit) else state.sendTaskDetailAnalytics,
            )
            is TaskDetailResult.Error -> state.copy(isLoading = false, isRefreshing = false, error = OneShot(result.throwable))
            // Only refreshUi is set, so the UI redraws from the unchanged task.
            TaskDetailResult.UpdateStatusFailed -> state.copy(refreshUi = OneShot(Unit))
            TaskDetailResult.RequestStoragePermission -> state.copy(requestStoragePermission = OneShot(Unit))
            TaskDetailResult.FileDownloadStarted -> state.copy(showSnackbar = OneShot(TaskDetailState.SnackbarType.DOWNLOAD_STARTED))
            is TaskDetailResult.OpenImages -> state.copy(
                openImagesScreen = OneShot(TaskDetailState.OpenImages(result.imageUrls, result.imageNames, result.selectedPosition)),
            )
            is TaskDetailResult.Navigation -> state.copy(navigateTo = OneShot(result.navigateTo))
        }
    }

    private fun toUiModel(task: TaskModel, userEid: String, tagsEnabled: Boolean): TaskDetailUiModel {
        // Split on commas without trimming, so each permission must match exactly; "a,b" gives [a,
        // b].
        val permissions = task.permissions.split(",")
        val isAuthor = task.authorEid == userEid
        // Assignee fields use only the first recipient, while isAssignee checks all recipients.
        val recipient = task.recipients.firstOrNull()
        val isAssignee = task.recipients.any { it.eid == userEid }
        // Edit permission also decides canDuplicateTask.
        val canEdit = MessageModel.MessagePermission.EDIT.permission in permissions
        val completedBy = task.completedBy
        // A blank body becomes a null description, and Body below then gets an empty string.
        val description = task.body.takeIf { it.isNotBlank() }
        return TaskDetailUiModel(
            eid = task.eid,
            title = task.title.orEmpty(),
            isCompleted = task.isCompleted,
            authorName = if (isAuthor) stringProvider.getCreatedByMeLabel() else stringProvider.getCreatedByLabel(task.authorName),
            dateCreated = DateFormat.getDateInstance(DateFormat.MEDIUM).format(task.createdDate),
            assignedToUserEid = recipient?.takeIf { it.type == RecipientModel.Type.USER }?.eid,
            assignedToGroupEid = recipient?.takeIf { it.type == RecipientModel.Type.GROUP }?.eid,
            assignedToLabel = when (task.taskType) {
                // Split and shared tasks are labelled with the first recipient's name only; any
                // other type also passes whether the user is an assignee.
                HasTaskModel.Type.SPLIT -> stringProvider.getSplitTaskAssigneeLabel(recipient?.name)
                HasTaskModel.Type.SHARED -> stringProvider.getSharedTaskAssigneeLabel(recipient?.name)
                else -> stringProvider.getIndividualTaskAssigneeLabel(isAssignee, recipient?.name)
            },
            assignedToAvatarUrl = recipient?.thumbnailUrl,
            completedByEid = completedBy?.eid,
            completedByLabel = completedBy?.name?.fullName,
            completedByAvatarUrl = completedBy?.avatarUrl,
            completedByMultipleLabel = if (task.taskType == HasTaskModel.Type.SPLIT) {
                // With 5 assignees and 2 completed, the label gets (5, 2) and notCompletedByCount
                // below is 3. More completions than assignees clamp that count at 0.
                stringProvider.getSplitTaskCompletedByLabel(task.numAssignees, task.numCompleted)
            } else {
                null
            },
            isAllowedToChangeStatus = "change_task_status" in permissions,
            attachments = task.attachments.filterIsInstance<FileModel>().map { TaskFileAttachmentUiModel(it.eid, it.mimeType, it.name) },
            isShowSplitTask = task.taskType == HasTaskModel.Type.SPLIT,
            completedByCount = task.numCompleted,
            notCompletedByCount = (task.numAssignees - task.numCompleted).coerceAtLeast(0),
            dueDate = task.dueDate,
            canEditTask = canEdit,
            canDeleteTask = MessageModel.MessagePermission.DELETE.permission in permissions,
            canDuplicateTask = canEdit,
            description = description,
            taskType = TaskType.fromDomain(task.taskType),
            tags = if (tagsEnabled) task.tags.joinToString { it.recommended.name } else "",
            type = task.type,
            permissions = task.permissions,
            body = Body(description.orEmpty(), false, task.mentions, Int.MAX_VALUE),
        )
    }
}
