/*
 * Turns a LoadOptions action into a suspend call that passes it to the interactor's loadOptions
 * and forwards each resulting value to the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.LoadOptions) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, options: TaskSortAndFilterAction.LoadOptions) {
        // emitAll suspends until that flow completes or this coroutine is cancelled.
        collector.emitAll(interactor.loadOptions(options))
    }
}
