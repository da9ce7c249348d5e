/*
 * Actions for the task lists screen: subscriptions per network, paged loads for three lists,
 * completion status changes, the switch for showing completed tasks and deletes for each list.
 */
package com.vallelix.viewmodel.tasks

sealed class TasksAction {
    data class SubscribeToData(val networkEid: String) : TasksAction()
    data class SubscribeToSortFilterOptions(val networkEid: String) : TasksAction()
    data class SubscribeToEmitter(val networkEid: String) : TasksAction()

    /** A page of a task list; [page] 0 is the first page, [isRefresh] a pull to refresh. */
    abstract class LoadPage(val networkEid: String, val isRefresh: Boolean, val page: Int) : TasksAction() {
        /**
         * Computed on each read: page 0 gives offset 0, and page 3 gives 60.
         */
        val offset get() = page * PAGE_SIZE
        val isRefreshing get() = isRefresh
    }

    /**
     * The three loads differ only in type, so a handler tells the lists apart by class.
     */
    class LoadTasksData(networkEid: String, isRefresh: Boolean, page: Int) : LoadPage(networkEid, isRefresh, page)
    class LoadMyTasksData(networkEid: String, isRefresh: Boolean, page: Int) : LoadPage(networkEid, isRefresh, page)
    class LoadOtherTasksData(networkEid: String, isRefresh: Boolean, page: Int) : LoadPage(networkEid, isRefresh, page)

    data class UpdateStatus(val networkEid: String, val taskEid: String, val isCompleted: Boolean) : TasksAction()
    object ShowCompletedTasks : TasksAction()
    object HideCompletedTasks : TasksAction()
    data class DeleteTask(val networkEid: String, val taskEid: String) : TasksAction()
    data class DeleteMyTask(val networkEid: String, val taskEid: String) : TasksAction()
    data class DeleteOtherTask(val networkEid: String, val taskEid: String) : TasksAction()

    companion object {
        const val PAGE_SIZE = 20
    }
}
