/*
 * Turns a caught throwable into a TaskDetailResult.Error on the given collector, so a failure
 * reaches subscribers as an ordinary result.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class TaskDetailInteractorSubscribeToDataClosure3 :
    suspend (FlowCollector<in TaskDetailResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<in TaskDetailResult>, e: Throwable) {
        collector.emit(
            TaskDetailResult.Error(e)
        )
    }
}
