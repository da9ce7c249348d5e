package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository

internal class TasksInteractorFetchOtherTasksClosure(
    private val action: TasksAction.LoadOtherTasksData,
    private val interactor: TasksInteractor
) : suspend (TaskSortAndFilterRepository.TaskSortAndFilterCriteria) -> Unit {

    override suspend fun invoke(criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria) {
        // Due date filters are only recalculated when the first page is loaded
        if (action.offset == 0) {
            // Later pages keep the date window from offset zero. Passes false, where the main task
            // list passes true.
            interactor.calculateDueDateFilters(criteria, false)
        }
    }
}
