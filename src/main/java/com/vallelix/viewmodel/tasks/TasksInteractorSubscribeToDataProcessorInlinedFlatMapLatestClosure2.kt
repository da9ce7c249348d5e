/*
 * A true flag emits the feedback form URL lookup wrapped by TasksInteractorClosure, and a false
 * flag emits a single pair of false and no URL.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class TasksInteractorSubscribeToDataProcessorInlinedFlatMapLatestClosure2(
    private val interactor: TasksInteractor,
) : suspend (FlowCollector<Any?>, Boolean) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        it: Boolean,
    ) {
        return when (it) {
		    true -> collector.emitAll(
				TasksInteractorClosure(
                    interactor.getFeedbackFormUrlUseCase.executeCo("i68TqzlG"),
                    it
                )
			)
            // This branch makes no lookup call.
            false -> collector.emitAll(flowOf(false to null))
        }
    }
}
