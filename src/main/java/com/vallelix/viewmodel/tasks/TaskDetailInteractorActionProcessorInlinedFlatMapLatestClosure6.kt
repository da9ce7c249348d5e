/*
 * Forwards a HandleUrlClick action to the interactor's handleUrlClick and re-emits every result of
 * that flow into the given collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: TaskDetailInteractor
) : suspend (FlowCollector<TaskDetailResult>, TasksDetailAction.HandleUrlClick) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<TaskDetailResult>,
        action: TasksDetailAction.HandleUrlClick
    ) {
        // Returns only after the interactor's flow completes.
        collector.emitAll(interactor.handleUrlClick(action))
    }
}
