/*
 * Defines the task sort and filter actions as a closed set of subclasses, so a when over them can
 * be exhaustive. Actions without a payload are singleton objects, and the rest are data classes
 * that compare equal when their payloads match.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria

sealed class TaskSortAndFilterAction {
    data class LoadOptions(val networkEid: String) : TaskSortAndFilterAction()

    object SubscribeToOptions : TaskSortAndFilterAction()

    object OpenTagSelection : TaskSortAndFilterAction()

    object ClearFilters : TaskSortAndFilterAction()

    object OpenDueDateFilterSelection : TaskSortAndFilterAction()

    data class ShowOrHideCompletedTasks(val showCompletedTasks: Boolean) : TaskSortAndFilterAction()

    data class NewTagSelection(val tagEidList: List<String>) : TaskSortAndFilterAction()

    /**
     * Carries the sort field and its direction together, so one action updates both criteria
     * values at once.
     */
    data class SortOptionsChanged(
        val sortBy: TaskSortAndFilterCriteria.Sorting,
        val sortOrder: TaskSortAndFilterCriteria.Order
    ) : TaskSortAndFilterAction()

    data class NewDueDateFilterSelection(val dueDateFilters: List<TaskSortAndFilterCriteria.DueDateFilter>) : TaskSortAndFilterAction()

    /**
     * Keyed by networkEid, the same as LoadOptions.
     */
    data class SaveOptions(val networkEid: String) : TaskSortAndFilterAction()

    data class NewAssigneeSelection(val assigneeFilter: TaskSortAndFilterCriteria.AssigneeFilter) : TaskSortAndFilterAction()

    data class ShowAssignedByMe(val showAssignedByMe: Boolean) : TaskSortAndFilterAction()
}
