/*
 * Casts the incoming value to FetchUser and passes every value of the interactor's user flow on to
 * the collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: CreateTaskInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, user: Any?) {
        // emitAll suspends until that flow completes.
        collector.emitAll(interactor.fetchUser(user as CreateTaskAction.FetchUser))
    }
}
