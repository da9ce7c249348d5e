/*
 * Maps each pair of visibility flag and sort-and-filter criteria to one filter count and emits it
 * to the wrapped collector, one count per incoming pair.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import kotlinx.coroutines.flow.FlowCollector

class TaskFilterCountCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Pair<Boolean, TaskSortAndFilterRepository.TaskSortAndFilterCriteria>> {
    override suspend fun emit(value: Pair<Boolean, TaskSortAndFilterRepository.TaskSortAndFilterCriteria>) {
        val (taskSortAndFilterVisible, taskSortAndFilterCriteria) = value
        // Filter count capped at 99, or 0 when sorting and filtering is not visible
        val filterCount = if (taskSortAndFilterVisible) {
            taskSortAndFilterCriteria.filters.getFilterCount()
                .let { if (it > 99) 99 else it }
        } else {
            0
        }
        collector.emit(filterCount)
    }
}
