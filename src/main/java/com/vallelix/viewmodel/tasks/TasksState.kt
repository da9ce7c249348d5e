/*
 * Immutable task-screen state holding three TasksCollectionState lists plus OneShot-wrapped error
 * and event signals.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.ui.models.TaskUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * UiStateWithId is delegated to a new UiStateWithIdDelegate created per construction, including
 * every copy().
 */
data class TasksState(
    val tasksState: TasksCollectionState,
    val myTasksState: TasksCollectionState,
    val otherTasksState: TasksCollectionState,
    val error: OneShot<Throwable>,
    val newTasksAvailable: OneShot<Unit>,
    val taskSortingEnabled: OneShot<Boolean>,
    val sortAndFilterOptionsChanged: OneShot<Unit>,
    val filterCount: Int
) : UiStateWithId by UiStateWithIdDelegate() {

    /**
     * isEmpty is stored separately, so it need not match tasks.isEmpty().
     */
    data class TasksCollectionState(
        val tasks: List<TaskUiModel>,
        val isEmpty: Boolean,
        val isLastPage: Boolean,
        val scrollToTop: OneShot<Unit>,
        val isLoading: Boolean,
        val isRefreshing: Boolean
    )
}
