package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria

public class SortAndFilterCriteriaMapper {
    public suspend operator fun invoke(showOnlyPending: Boolean): TaskSortAndFilterCriteria {
        return TaskSortAndFilterCriteria(
            sorting = TaskSortAndFilterCriteria.Sorting.DUE_DATE,
            order = TaskSortAndFilterCriteria.Order.ASCENDING,
            filters = TaskSortAndFilterCriteria.Filters(
                showCompleted = !showOnlyPending,
                scopeTypes = emptyList(),
                scopeIds = emptyList(),
                assigneesIds = emptyList(),
                isMyTasks = false,
            ),
        )
    }
}
