/*
 * Suspend function that hands the NewDueDateFilterSelection action to the interactor and relays
 * the resulting flow into the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// A new due date selection switches to the flow for that selection.
class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure9(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<TaskSortAndFilterResult>, TaskSortAndFilterAction.NewDueDateFilterSelection) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<TaskSortAndFilterResult>,
        action: TaskSortAndFilterAction.NewDueDateFilterSelection,
    ) {
        // The action is forwarded whole, so the emitted results depend on its selection; the call
        // suspends until that flow completes.
        collector.emitAll(interactor.newDueDateFilterSelection(action))
    }
}
