/*
 * Casts the incoming value to SubscribeForUploads and relays the interactor's upload flow into the
 * collector until that flow ends.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CreateTaskInteractorActionProcessorInlinedFlatMapLatestClosure7(
    private val interactor: CreateTaskInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, uploads: Any?) {
        collector.emitAll(interactor.subscribeForUploads(uploads as CreateTaskAction.SubscribeForUploads))
    }
}
