/*
 * Given sort and filter criteria, conditionally asks the interactor to recalculate due date
 * filters, using the offset of the captured LoadMyTasksData action.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository

internal class TasksInteractorFetchMyTasksClosure(
    private val action: TasksAction.LoadMyTasksData,
    private val interactor: TasksInteractor,
) : suspend (TaskSortAndFilterRepository.TaskSortAndFilterCriteria) -> Unit {
    override suspend fun invoke(criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria) {
        // Due date filters are recalculated only when loading the first page.
        if (action.offset == 0) {
            // An action with offset 20 returns without calling the interactor; offset 0 passes the
            // criteria with true.
            interactor.calculateDueDateFilters(criteria, true)
        }
    }
}
