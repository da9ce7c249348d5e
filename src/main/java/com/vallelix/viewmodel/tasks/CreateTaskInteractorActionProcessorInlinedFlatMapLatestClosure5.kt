/*
 * Casts an incoming action to FetchTaskDetail and re-emits the interactor's detail flow into the
 * given collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: CreateTaskInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, detail: Any?) {
        // Any other value, null included, makes the cast throw.
        collector.emitAll(interactor.fetchTaskDetail(detail as CreateTaskAction.FetchTaskDetail))
    }
}
