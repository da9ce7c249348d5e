/*
 * Builds sort-and-filter criteria from the defaults, changing only whether completed tasks are
 * shown.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria

public class SortAndFilterCriteriaMapper {
    public suspend operator fun invoke(showOnlyPending: Boolean): TaskSortAndFilterCriteria {
        return TaskSortAndFilterCriteria.defaultCriteria().let {
            // The flag is inverted: showOnlyPending true gives showCompletedTask false.
            it.copy(filters = it.filters.copy(showCompletedTask = !showOnlyPending))
        }
    }
}
