/*
 * Handles a SaveOptions action by passing it to the interactor's saveOptions and forwarding each
 * value that flow emits.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.SaveOptions) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        options: TaskSortAndFilterAction.SaveOptions,
    ) {
        // Cancelling the calling coroutine stops collection, so values not yet emitted by
        // saveOptions are never forwarded.
        collector.emitAll(interactor.saveOptions(options))
    }
}
