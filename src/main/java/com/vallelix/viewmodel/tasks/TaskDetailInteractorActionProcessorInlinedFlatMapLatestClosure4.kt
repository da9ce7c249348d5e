/*
 * Forwards a SubscribeToDetailData action to the interactor's subscribeToDetailData and re-emits
 * every result of that flow into the collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: TaskDetailInteractor
) : suspend (FlowCollector<TaskDetailResult>, TasksDetailAction.SubscribeToDetailData) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<TaskDetailResult>,
        action: TasksDetailAction.SubscribeToDetailData
    ) {
        // Suspends until that flow completes, so an endless flow keeps this call suspended.
        collector.emitAll(interactor.subscribeToDetailData(action))
    }
}
