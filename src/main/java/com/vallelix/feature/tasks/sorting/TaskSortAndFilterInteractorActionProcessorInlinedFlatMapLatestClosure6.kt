/*
 * Handles a SortOptionsChanged action by handing it to the interactor and re-emitting that flow's
 * values into the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.SortOptionsChanged) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        changed: TaskSortAndFilterAction.SortOptionsChanged,
    ) {
        // If the interactor's flow is empty, nothing is emitted and invoke returns once that flow
        // completes.
        collector.emitAll(interactor.sortOptionsChanged(changed))
    }
}
