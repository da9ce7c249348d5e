/*
 * Emits a caught throwable, wrapped in CreateTaskResult.Error, to the given collector, so failures
 * arrive as ordinary results.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

internal class CreateTaskInteractorFetchUserClosure2 : suspend (FlowCollector<CreateTaskResult>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<CreateTaskResult>, e: Throwable) =
        collector.emit(CreateTaskResult.Error(e))
}
