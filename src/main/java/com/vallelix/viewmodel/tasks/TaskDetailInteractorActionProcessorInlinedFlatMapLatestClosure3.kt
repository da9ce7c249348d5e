/*
 * Forwards an OnFileClicked action to the interactor's fileClicked and re-emits every result of
 * that flow into the given collector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TaskDetailInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: TaskDetailInteractor
) : suspend (FlowCollector<TaskDetailResult>, TasksDetailAction.OnFileClicked) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<TaskDetailResult>,
        action: TasksDetailAction.OnFileClicked
    ) {
        // Suspends until that flow finishes emitting.
        collector.emitAll(interactor.fileClicked(action))
    }
}
