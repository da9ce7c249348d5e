/*
 * Suspend function that relays every result of the interactor's clearFilters flow into the given
 * collector; the ClearFilters action is passed in but never read.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Clearing the filters switches to the flow of the cleared state.
class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure8(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<TaskSortAndFilterResult>, TaskSortAndFilterAction.ClearFilters) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<TaskSortAndFilterResult>,
        action: TaskSortAndFilterAction.ClearFilters,
    ) {
        // Returns only once that flow completes or the coroutine is cancelled.
        collector.emitAll(interactor.clearFilters())
    }
}
