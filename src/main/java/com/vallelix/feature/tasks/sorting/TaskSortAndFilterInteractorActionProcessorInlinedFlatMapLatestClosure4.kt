/*
 * Forwards a NewTagSelection action to the interactor and relays every value of the resulting flow
 * to the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.NewTagSelection) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        selection: TaskSortAndFilterAction.NewTagSelection,
    ) {
        // Emission order matches the interactor's flow, and a failure in that flow propagates to
        // the caller of invoke.
        collector.emitAll(interactor.newTagSelection(selection))
    }
}
