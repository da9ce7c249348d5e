/*
 * Casts the incoming value to UpdateTask and forwards all results of the interactor's update flow
 * to the collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure8(
    private val interactor: CreateTaskInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, task: Any?) {
        collector.emitAll(interactor.updateTask(task as CreateTaskAction.UpdateTask))
    }
}
