package com.vallelix.viewmodel.tasks

import com.vallelix.ui.models.TaskUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class TasksState(
    val tasksState: TasksCollectionState,
    val myTasksState: TasksCollectionState,
    val otherTasksState: TasksCollectionState,
    val error: OneShot<Throwable>,
    val newInformationAvailable: OneShot<Unit>,
    val taskSortingEnabled: OneShot<Boolean>,
    val sortAndFilterOptionsChanged: OneShot<Unit>,
    val badgeCount: Int
) : UiStateWithId by UiStateWithIdDelegate() {

    data class TasksCollectionState(
        val items: List<TaskUiModel>,
        val isLoading: Boolean,
        val isRefreshing: Boolean,
        val resetScrollPosition: OneShot<Unit>,
        val areTasksEmpty: Boolean,
        val isLastPage: Boolean
    )
}
