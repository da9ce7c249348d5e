/*
 * Describes each outcome the task sort-and-filter feature can produce as one closed set of result
 * types: options loaded with their feature flags, criteria changed or saved, a tag or due-date
 * selection opened, or an error. A `when` over it can cover every case.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria

sealed class TaskSortAndFilterResult {
    data class LoadSuccessful(
        val isTagsEnabled: Boolean,
        val isDueDateFilterEnabled: Boolean,
        val isAssigneeFilterEnabled: Boolean
    ) : TaskSortAndFilterResult()

    data class OnOptionsChanged(val criteria: TaskSortAndFilterCriteria) : TaskSortAndFilterResult()

    data class SaveSuccessful(val criteria: TaskSortAndFilterCriteria) : TaskSortAndFilterResult()

    data class OpenTagSelection(val tagEidList: List<String>) : TaskSortAndFilterResult()
    data class OpenDueDateFilterSelection(
        val dueDateFilters: List<TaskSortAndFilterCriteria.DueDateFilter>
    ) : TaskSortAndFilterResult()

    /**
     * Keeps the failure as the original Throwable rather than a message.
     */
    data class Error(val throwable: Throwable) : TaskSortAndFilterResult()
}
