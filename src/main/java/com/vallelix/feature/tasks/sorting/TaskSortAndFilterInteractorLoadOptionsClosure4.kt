/*
 * Emits the given Throwable, wrapped in TaskSortAndFilterResult.Error, into the collector as one
 * ordinary result value.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class TaskSortAndFilterInteractorLoadOptionsClosure4 :
    suspend (FlowCollector<TaskSortAndFilterResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TaskSortAndFilterResult>, error: Throwable) {
        collector.emit(TaskSortAndFilterResult.Error(error))
    }
}
