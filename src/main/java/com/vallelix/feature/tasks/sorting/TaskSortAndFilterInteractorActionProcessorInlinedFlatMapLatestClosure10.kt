/*
 * Handles an OpenDueDateFilterSelection action by streaming the interactor's currently selected
 * due date filters into the supplied collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure10(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.OpenDueDateFilterSelection) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        selection: TaskSortAndFilterAction.OpenDueDateFilterSelection,
    ) {
        // The result comes only from interactor state, and values are emitted in the order the
        // interactor's flow produces them.
        collector.emitAll(interactor.loadSelectedDueDateFilters())
    }
}
