/*
 * Results for the task lists screen. The loading, paging and error results have counterparts
 * nested under MyTasks and OtherTasks, so each list keeps its own loading and has-more state.
 * LoadingSucceeded carries all three lists at once, together with the feedback and sorting flags.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.TaskModel
import java.net.URL

sealed class TasksResult {
    data class LoadingStarted(val isRefreshing: Boolean) : TasksResult()
    data class LoadingFinished(val isFirstPage: Boolean) : TasksResult()
    data class HasMoreChanged(val hasMore: Boolean) : TasksResult()
    data class Error(val throwable: Throwable) : TasksResult()
    object NewTasksAvailable : TasksResult()
    data class SortAndFilterOptionsChanged(val filterCount: Int) : TasksResult()

    data class LoadingSucceeded(
        val activeUserEid: String?,
        val tasks: List<TaskModel>,
        val myTasks: List<TaskModel>,
        val otherTasks: List<TaskModel>,
        val isFeedbackActive: Boolean,
        val feedbackUrl: URL?,
        val taskSortingEnabled: Boolean,
    ) : TasksResult()

    /**
     * Being TasksResult subclasses, these pass through the same reducer input while staying apart
     * from the top-level results of the same names.
     */
    sealed class MyTasks : TasksResult() {
        data class LoadingStarted(val isRefreshing: Boolean) : MyTasks()
        data class LoadingFinished(val isFirstPage: Boolean) : MyTasks()
        data class HasMoreChanged(val hasMore: Boolean) : MyTasks()
        data class Error(val throwable: Throwable) : MyTasks()
    }

    sealed class OtherTasks : TasksResult() {
        data class LoadingStarted(val isRefreshing: Boolean) : OtherTasks()
        data class LoadingFinished(val isFirstPage: Boolean) : OtherTasks()
        data class HasMoreChanged(val hasMore: Boolean) : OtherTasks()
        data class Error(val throwable: Throwable) : OtherTasks()
    }
}
