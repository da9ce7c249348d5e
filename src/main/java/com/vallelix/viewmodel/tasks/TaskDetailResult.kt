/*
 * Lists the results the task detail code emits, from loading and success through errors to
 * permission, download, image and navigation requests; because the class is sealed, a when over it
 * can be exhaustive.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.ui.navigation.NavigateTo

sealed class TaskDetailResult {

    data class LoadingStarted(val isRefreshing: Boolean) : TaskDetailResult()

    /**
     * Cases without a payload are objects, so equality is identity and every emission shares one
     * instance.
     */
    object LoadingCompleted : TaskDetailResult()

    object TaskDeleted : TaskDetailResult()

    object NoCachedData : TaskDetailResult()

    data class LoadingSucceeded(
        val activeUserEid: String,
        val task: TaskModel,
        val tagsEnabled: Boolean
    ) : TaskDetailResult()

    data class Error(val throwable: Throwable) : TaskDetailResult()

    object UpdateStatusFailed : TaskDetailResult()

    object RequestStoragePermission : TaskDetailResult()

    object FileDownloadStarted : TaskDetailResult()

    data class OpenImages(
        val imageUrls: List<String>,
        val imageNames: List<String>,
        val selectedPosition: Int
    ) : TaskDetailResult()

    data class Navigation(val navigateTo: NavigateTo) : TaskDetailResult()
}
