/*
 * Holds the task sort-and-filter screen state: the current criteria (which may be null), three
 * feature flags and an active-filter flag. Save results, tag and due-date selections and errors
 * are each wrapped in OneShot. Id handling is delegated to UiStateWithIdDelegate.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class TaskSortAndFilterState(
    val criteria: TaskSortAndFilterCriteria?,
    val saveSuccessful: OneShot<TaskSortAndFilterCriteria>,
    val tagSelection: OneShot<List<String>>,
    val dueDateSelection: OneShot<List<TaskSortAndFilterCriteria.DueDateFilter>>,
    val error: OneShot<Throwable>,
    val isTagsEnabled: Boolean,
    val isDueDateFilterEnabled: Boolean,
    val isAssigneeFilterEnabled: Boolean,
    val hasActiveFilters: Boolean
) : UiStateWithId by UiStateWithIdDelegate()
