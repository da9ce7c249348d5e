/*
 * Handles a ShowOrHideCompletedTasks action by passing it to the interactor and streaming every
 * value that flow returns into the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<Any?>, TaskSortAndFilterAction.ShowOrHideCompletedTasks) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        tasks: TaskSortAndFilterAction.ShowOrHideCompletedTasks,
    ) {
        // Values are typed as Any?, so the collector receives whatever the interactor emits
        // without any cast or check here.
        collector.emitAll(interactor.showOrHideCompletedTasks(tasks))
    }
}
