/*
 * Handles a SubscribeToOptions action by forwarding the interactor's option stream to the
 * collector for as long as it runs.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.SubscribeToOptions) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        options: TaskSortAndFilterAction.SubscribeToOptions,
    ) {
        // The flow comes from interactor state alone, and invoke stays suspended until that flow
        // completes or is cancelled.
        collector.emitAll(interactor.subscribeToOptions())
    }
}
