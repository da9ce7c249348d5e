/*
 * Picks the task list subscription from a sorting flag and the current sort-and-filter criteria,
 * then forwards every emission of the chosen repository flow to the collector. It reads the
 * due-date filters from the interactor on each invocation, so every new pair uses their values at
 * that moment.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TasksInteractorSubscribeToDataProcessorInlinedFlatMapLatestClosure(
    private val interactor: TasksInteractor,
    private val action: TasksAction.SubscribeToData,
) : suspend (FlowCollector<Any?>, Pair<Boolean, TaskSortAndFilterRepository.TaskSortAndFilterCriteria>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        pair: Pair<Boolean, TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
    ) {
        val (sortedBy, sortAndFilterCriteria) = pair
        // True queries one list with a single due-date range, while false queries my and other
        // tasks with a separate range for each group.
        return when (sortedBy) {
            true -> collector.emitAll(interactor.tasksRepository.observeAll(
                        action.networkEid,
                                sortAndFilterCriteria,
                interactor.dueDateFilter.first, 
                interactor.dueDateFilter.second
                    ))
            false -> collector.emitAll(interactor
                    .tasksRepository.observeAll(
                        action.networkEid,
                                sortAndFilterCriteria,
                interactor.myTasksDueDateFilter.first,
                interactor.myTasksDueDateFilter.second,
                interactor.otherTasksDueDateFilter.first,
                interactor.otherTasksDueDateFilter.second
                    ))
        }
    }
}
