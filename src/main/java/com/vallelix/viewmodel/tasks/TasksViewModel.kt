/*
 * TasksViewModel turns screen calls into TasksAction posts tagged with the stored network eid, and
 * folds the TasksResult values coming back into one TasksState. That state holds three parallel
 * task lists (all tasks, my tasks, other tasks), each with its own loading, refreshing, paging and
 * scroll flags, plus shared one-shot events for errors, new tasks, sort/filter changes and sorting
 * availability. The fetch, refresh, delete and completed-toggle methods only post actions; every
 * state change goes through stateReducer. On a successful load the reducer maps domain tasks to UI
 * rows, choosing labels, permissions and thumbnails, and may put a feedback row at the top.
 */
package com.vallelix.viewmodel.tasks

import javax.inject.Inject
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.ui.fragments.tasks.TaskType
import com.vallelix.ui.models.TaskUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import java.net.URL

class TasksViewModel @Inject constructor(
    private val interactor: TasksInteractor,
    sharedStorageUtils: SharedStorageUtils,
    val stringProvider: StringProvider,
) : CoViewModel<TasksAction, TasksResult, TasksState>(interactor) {

    /**
     * Read once at construction; the !! makes construction throw a NullPointerException if shared
     * storage holds no network eid, and every action posted afterwards carries this same value.
     */
    private var networkEid = sharedStorageUtils.networkEid!!

    /**
     * Reads through to the interactor on every access rather than caching a copy in the ViewModel.
     */
    val showingOnlyPendingTasks get() = interactor.showOnlyPendingTasks

    /**
     * Posts two actions in order: the data subscription first, then the sort/filter options
     * subscription, both for the same network.
     */
    fun subscribe() {
        postAction(TasksAction.SubscribeToData(networkEid))
        postAction(TasksAction.SubscribeToSortFilterOptions(networkEid))
    }

    fun subscribeToEmitter() {
        postAction(TasksAction.SubscribeToEmitter(networkEid))
    }

    /**
     * Page defaults to 0, so a call with no argument asks for the first page as a normal load, not
     * a refresh.
     */
    fun fetchTasksData(page: Int = 0) {
        postAction(TasksAction.LoadTasksData(networkEid, isRefresh = false, page = page))
    }

    fun fetchMyTasksData(page: Int = 0) {
        postAction(TasksAction.LoadMyTasksData(networkEid, isRefresh = false, page = page))
    }

    fun fetchOtherTasksData(page: Int = 0) {
        postAction(TasksAction.LoadOtherTasksData(networkEid, isRefresh = false, page = page))
    }

    /**
     * The refresh variants always pin page 0 and set isRefresh, unlike the fetch methods, which
     * accept any page.
     */
    fun refreshTasksData() {
        postAction(TasksAction.LoadTasksData(networkEid, isRefresh = true, page = 0))
    }

    fun refreshMyTasksData() {
        postAction(TasksAction.LoadMyTasksData(networkEid, isRefresh = true, page = 0))
    }

    fun refreshOtherTasksData() {
        postAction(TasksAction.LoadOtherTasksData(networkEid, isRefresh = true, page = 0))
    }

    /**
     * Status is passed through as given; the reducer has no branch that edits task rows for it, so
     * the list only changes when a later LoadingSucceeded arrives.
     */
    fun updateTaskStatus(taskEid: String, status: Boolean) {
        postAction(TasksAction.UpdateStatus(networkEid, taskEid, status))
    }

    /**
     * These toggles carry no network eid, unlike the other actions.
     */
    fun showCompletedTasks() {
        postAction(TasksAction.ShowCompletedTasks)
    }

    fun hideCompletedTasks() {
        postAction(TasksAction.HideCompletedTasks)
    }

    /**
     * There is one delete action per list (all, mine, others), so the caller must pick the variant
     * matching the list the row came from.
     */
    fun deleteTask(taskEid: String) {
        postAction(TasksAction.DeleteTask(networkEid, taskEid))
    }

    fun deleteMyTask(taskEid: String) {
        postAction(TasksAction.DeleteMyTask(networkEid, taskEid))
    }

    fun deleteOtherTask(taskEid: String) {
        postAction(TasksAction.DeleteOtherTask(networkEid, taskEid))
    }

    /**
     * Built fresh on each read. All three lists start empty with isLoading true and isLastPage
     * false, so a spinner shows before the first result and paging is not blocked.
     */
    override val defaultState: TasksState get() = TasksState(
        myTasksState =
        TasksState.TasksCollectionState(
            tasks = emptyList(),
            isEmpty = true,
            isLastPage = false,
            scrollToTop = OneShot.empty(),
            isLoading = true,
            isRefreshing = false,
        ),
        otherTasksState =
        TasksState.TasksCollectionState(
            tasks = emptyList(),
            isEmpty = true,
            isLastPage = false,
            scrollToTop = OneShot.empty(),
            isLoading = true,
            isRefreshing = false,
        ),
        tasksState =
        TasksState.TasksCollectionState(
            tasks = emptyList(),
            isEmpty = true,
            isLastPage = false,
            scrollToTop = OneShot.empty(),
            isLoading = true,
            isRefreshing = false,
        ),

        error = OneShot.empty(),
        newTasksAvailable = OneShot.empty(),
        sortAndFilterOptionsChanged = OneShot.empty(),
        taskSortingEnabled = OneShot.empty(),
        filterCount = 0,
    )

    /**
     * The when has no else, so each new TasksResult subtype needs its own branch here. Each branch
     * copies only the sub-state it concerns and leaves the other lists untouched.
     */
    override fun stateReducer(): (TasksState, TasksResult) -> TasksState = { prevState: TasksState, result: TasksResult ->
        when (result) {
            is TasksResult.LoadingStarted -> {
                // A refresh only raises isRefreshing and a normal load only raises isLoading; the
                // other flag keeps its previous value.
                if (result.isRefreshing) {
                    prevState.copy(tasksState = prevState.tasksState.copy(isRefreshing = true))
                } else {
                    prevState.copy(tasksState = prevState.tasksState.copy(isLoading = true))
                }
            }
            is TasksResult.LoadingFinished -> {
                // Clears both flags but leaves tasks alone, since rows arrive via
                // LoadingSucceeded. scrollToTop fires only for the first page, so finishing page 2
                // does not jump the list back to the top.
                prevState.copy(
                    tasksState = prevState.tasksState.copy(
                        isLoading = false,
                        isRefreshing = false,
                        scrollToTop = if (result.isFirstPage) OneShot(Unit) else OneShot.empty(),
                    ),
                )
            }
            is TasksResult.HasMoreChanged -> {
                // Inverted on the way in: hasMore false gives isLastPage true, which stops further
                // page requests.
                prevState.copy(tasksState = prevState.tasksState.copy(isLastPage = !result.hasMore))
            }
            is TasksResult.MyTasks.LoadingStarted -> {
                if (result.isRefreshing) {
                    prevState.copy(myTasksState = prevState.myTasksState.copy(isRefreshing = true))
                } else {
                    prevState.copy(myTasksState = prevState.myTasksState.copy(isLoading = true))
                }
            }
            is TasksResult.MyTasks.LoadingFinished -> {
                prevState.copy(
                    myTasksState = prevState.myTasksState.copy(
                        isLoading = false,
                        isRefreshing = false,
                        scrollToTop = if (result.isFirstPage) OneShot(Unit) else OneShot.empty(),
                    ),
                )
            }
            is TasksResult.MyTasks.HasMoreChanged -> {
                prevState.copy(myTasksState = prevState.myTasksState.copy(isLastPage = !result.hasMore))
            }
            // Sets only the shared events; the generic Error branch, unlike the MyTasks and
            // OtherTasks errors below, leaves the all-tasks loading flags as they were.
            TasksResult.NewTasksAvailable -> prevState.copy(newTasksAvailable = OneShot(Unit))
            is TasksResult.Error -> prevState.copy(error = OneShot(result.throwable))
            is TasksResult.OtherTasks.LoadingStarted -> {
                if (result.isRefreshing) {
                    prevState.copy(otherTasksState = prevState.otherTasksState.copy(isRefreshing = true))
                } else {
                    prevState.copy(otherTasksState = prevState.otherTasksState.copy(isLoading = true))
                }
            }
            is TasksResult.OtherTasks.LoadingFinished -> {
                prevState.copy(
                    otherTasksState = prevState.otherTasksState.copy(
                        isLoading = false,
                        isRefreshing = false,
                        scrollToTop = if (result.isFirstPage) OneShot(Unit) else OneShot.empty(),
                    ),
                )
            }
            is TasksResult.OtherTasks.HasMoreChanged -> {
                prevState.copy(otherTasksState = prevState.otherTasksState.copy(isLastPage = !result.hasMore))
            }
            is TasksResult.MyTasks.Error -> {
                // Stops this list's spinners and raises the shared error event, so any list's
                // failure surfaces through the same one-shot.
                prevState.copy(
                    myTasksState = prevState.myTasksState.copy(
                        isLoading = false,
                        isRefreshing = false,
                    ),
                    error = OneShot(result.throwable),
                )
            }
            is TasksResult.OtherTasks.Error -> {
                prevState.copy(
                    otherTasksState = prevState.otherTasksState.copy(
                        isLoading = false,
                        isRefreshing = false,
                    ),
                    error = OneShot(result.throwable),
                )
            }
            is TasksResult.SortAndFilterOptionsChanged -> {
                // filterCount is replaced, not added to, on each change.
                prevState.copy(
                    sortAndFilterOptionsChanged = OneShot(Unit),
                    filterCount = result.filterCount,
                )
            }
            is TasksResult.LoadingSucceeded -> {
                // One result refreshes all three lists together. isEmpty comes from the domain
                // list before the feedback row is added, so with no tasks but active feedback the
                // list holds one row and still reports isEmpty true.
                val newState = prevState.tasksState.copy(
                    tasks = addFeedbackIfNecessary(
                        toUiModel(result.tasks, result.activeUserEid, false),
                        result.isFeedbackActive,
                        result.feedbackUrl,
                    ),
                    isEmpty = result.tasks.isEmpty(),
                )
                // Only this list is mapped with isMyTasks true, which switches it to creator
                // labels and author avatars.
                val myTasksState = prevState.myTasksState.copy(
                    tasks = addFeedbackIfNecessary(
                        toUiModel(result.myTasks, result.activeUserEid, true),
                        result.isFeedbackActive,
                        result.feedbackUrl,
                    ),
                    isEmpty = result.myTasks.isEmpty(),
                )
                val otherTasksState = prevState.otherTasksState.copy(
                    tasks = addFeedbackIfNecessary(
                        toUiModel(result.otherTasks, result.activeUserEid, false),
                        result.isFeedbackActive,
                        result.feedbackUrl,
                    ),
                    isEmpty = result.otherTasks.isEmpty(),
                )
                // taskSortingEnabled is re-emitted as a new one-shot on every successful load.
                prevState.copy(
                    tasksState = newState,
                    myTasksState = myTasksState,
                    otherTasksState = otherTasksState,
                    taskSortingEnabled = OneShot(result.taskSortingEnabled),
                )
            }
        }
    }

    private fun toUiModel(list: List<TaskModel>, userEid: String?, isMyTasks: Boolean): List<TaskUiModel.TaskItemUiModel> {
        return list.map {
            // True when any recipient's eid equals the user's eid; only the individual and unknown
            // task labels use it.
            val isAssignee = it.recipients.any { recipient -> recipient.eid == userEid }
            // This permission is matched as a substring of the whole permissions string, while
            // delete and edit below split on commas and need an exact entry.
            val canChangeTaskStatus = it.permissions.contains("change_task_status")
            val canDelete = it.permissions.split(",").contains(MessageModel.MessagePermission.DELETE.permission)
            val canEdit = it.permissions.split(",").contains(MessageModel.MessagePermission.EDIT.permission)
            // The first recipient alone supplies the assignee name and the non-mine thumbnail;
            // with no recipients both are null.
            val firstRecipient = it.recipients.firstOrNull()
            val assigneeName = firstRecipient?.name
            val isAuthor = it.authorEid == userEid
            // With no completedBy the left side is null, so this is true only when userEid is also
            // null.
            val isCompletedByMe = it.completedBy?.eid == userEid
            val completedByName = it.completedBy?.name?.fullName
            // My tasks show who created the task; the other lists show who it is assigned to,
            // chosen by task type.
            var text = if (isMyTasks) {
                if (isAuthor) {
                    stringProvider.getCreatedByMeLabel()
                } else {
                    stringProvider.getCreatedByLabel(it.authorName)
                }
            } else {
                getTaskAssigneeLabel(it.taskType, isAssignee, assigneeName)
            }
            val completedByText = getTaskCompletedByLabel(
                it.taskType,
                isCompletedByMe,
                isAuthor,
                it.numAssignees,
                it.numCompleted,
                completedByName,
            )
            val hasAttachments = it.numAttachments > 0
            // Shared and split badges are never set in my tasks, whatever the task type.
            val isShared = !isMyTasks && it.taskType == HasTaskModel.Type.SHARED
            val isSplit = !isMyTasks && it.taskType == HasTaskModel.Type.SPLIT

            // My tasks use the author's avatar; other lists use the first recipient's thumbnail.
            val thumbnailUrl = if(isMyTasks) {
                it.authorAvatar
            } else {
                firstRecipient?.thumbnailUrl
            }
            // canDeleteOrEdit is true if either permission is present, and canDeleteFromMyTasks
            // simply mirrors canDelete.
            TaskUiModel.TaskItemUiModel(
                taskEid = it.eid,
                title = it.title,
                completed = it.isCompleted,
                assigneeText = text,
                completedByText = completedByText,
                canChangeTaskStatus = canChangeTaskStatus,
                isShared = isShared,
                isSplit = isSplit,
                thumbnailUrl = thumbnailUrl,
                dueDate = it.dueDate,
                hasAttachments = hasAttachments,
                type = TaskType.fromDomain(it.taskType),
                canDeleteOrEdit = canEdit || canDelete,
                canEdit = canEdit,
                canDelete = canDelete,
                canDeleteFromMyTasks = canDelete,
            )
        }
    }

    /**
     * UNKNOWN shares the individual label; a null type reaches else and yields no label.
     */
    private fun getTaskAssigneeLabel(type: HasTaskModel.Type?, isAssignee: Boolean, assigneeName: String?): String? {
        return when (type) {
            HasTaskModel.Type.SPLIT -> {
                stringProvider.getSplitTaskAssigneeLabel(assigneeName)
            }
            HasTaskModel.Type.SHARED -> {
                stringProvider.getSharedTaskAssigneeLabel(assigneeName)
            }
            HasTaskModel.Type.INDIVIDUAL, HasTaskModel.Type.UNKNOWN -> {
                stringProvider.getIndividualTaskAssigneeLabel(isAssignee, assigneeName)
            }
            else -> null
        }
    }

    /**
     * Only SHARED and SPLIT produce a label; INDIVIDUAL, UNKNOWN and null give null. A split task
     * shows progress counts, for example 3 assignees and 1 completed, only to its author.
     */
    private fun getTaskCompletedByLabel(
        type: HasTaskModel.Type?,
        isCompletedByMe: Boolean,
        isAuthor: Boolean,
        numAssignees: Int,
        numCompleted: Int,
        completedByName: String?,
    ): String? {
        return when (type) {
            HasTaskModel.Type.SHARED -> {
                stringProvider.getSharedCompletedByLabel(isCompletedByMe, completedByName)
            }
            HasTaskModel.Type.SPLIT -> {
                if (isAuthor) {
                    stringProvider.getSplitTaskCompletedByLabel(numAssignees, numCompleted)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Prepends a single feedback row at index 0 only when feedback is active and a URL is present;
     * active with a null URL leaves the list unchanged. It is applied to each list, so each list
     * gets its own feedback row.
     */
    private fun addFeedbackIfNecessary(
        list: List<TaskUiModel>,
        isFeedbackActive: Boolean,
        feedbackUrl: URL?,
    ): List<TaskUiModel> {
        return if (isFeedbackActive && feedbackUrl != null) {
            listOf(TaskUiModel.TaskFeedbackUiModel(feedbackUrl)) + list
        } else {
            list
        }
    }
}
