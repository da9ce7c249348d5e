/*
 * Handles a NewAssigneeSelection action by passing it to the interactor and re-emitting whatever
 * that interactor flow produces.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure11(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.NewAssigneeSelection) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        selection: TaskSortAndFilterAction.NewAssigneeSelection,
    ) {
        // Emits nothing if the interactor's flow completes empty, and an exception thrown inside
        // that flow propagates out of invoke.
        collector.emitAll(interactor.newAssigneeSelection(selection))
    }
}
