/*
 * For each criteria value, builds a flow whose body is a TasksInteractorFetchTasksClosure2x1 made
 * from the interactor, action and criteria, and re-emits everything from it into the caller's
 * collector.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class TasksInteractorFetchTasksInlinedFlatMapLatestClosure(
    private val interactor: TasksInteractor,
    private val action: TasksAction.LoadTasksData
) : suspend (FlowCollector<TasksResult>, TaskSortAndFilterRepository.TaskSortAndFilterCriteria) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<TasksResult>,
        criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria
    ) {
        // A new flow is built on every invocation, so each criteria gets its own captured body.
        val flow = flow(TasksInteractorFetchTasksClosure2x1(interactor, action, criteria))

        // No catch is applied here, so exceptions from the body propagate to the caller.
        collector.emitAll(flow)
    }
}
