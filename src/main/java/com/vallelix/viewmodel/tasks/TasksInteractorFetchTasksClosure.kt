package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository

internal class TasksInteractorFetchTasksClosure(
    private val action: TasksAction.LoadTasksData,
    private val interactor: TasksInteractor
) : suspend (TaskSortAndFilterRepository.TaskSortAndFilterCriteria) -> Unit {

    override suspend fun invoke(criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria) {
        // Due date filters are only recalculated when the first page is loaded
        if (action.offset == 0) {
            // Passes true, where the other-tasks path passes false. Later pages keep the window
            // from offset zero.
            interactor.calculateDueDateFilters(criteria, true)
        }
    }
}
