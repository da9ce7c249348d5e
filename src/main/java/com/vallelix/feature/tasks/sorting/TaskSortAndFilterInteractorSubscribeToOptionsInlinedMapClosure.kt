/*
 * Flow that wraps every criteria value from its upstream in an OnOptionsChanged result, one
 * emission per value, with no filtering or deduplication.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskSortAndFilterInteractorSubscribeToOptionsInlinedMapClosure(
    private val upstream: Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
) : Flow<TaskSortAndFilterResult.OnOptionsChanged> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterResult.OnOptionsChanged>) {
        // Collection is lazy: the upstream is collected only when collect is called, and again on
        // each call.
        upstream.collect { newCriteria ->
            collector.emit(TaskSortAndFilterResult.OnOptionsChanged(newCriteria))
        }
    }
}
