/*
 * Forwards a ShowAssignedByMe action to the interactor and relays every value of the returned flow
 * to the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure12(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.ShowAssignedByMe) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        me: TaskSortAndFilterAction.ShowAssignedByMe,
    ) {
        // Collection runs in the caller's coroutine, so invoke returns only after the interactor's
        // flow finishes.
        collector.emitAll(interactor.showAssignedByMe(me))
    }
}
