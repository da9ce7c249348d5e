/*
 * Forwards a LoadDetailData action to the interactor's loadTaskDetail and re-emits every result of
 * that flow into the given collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: TaskDetailInteractor
) : suspend (FlowCollector<TaskDetailResult>, TasksDetailAction.LoadDetailData) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<TaskDetailResult>,
        action: TasksDetailAction.LoadDetailData
    ) {
        // Returns only after the interactor's flow completes.
        collector.emitAll(interactor.loadTaskDetail(action))
    }
}
