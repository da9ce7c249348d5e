/*
 * Fetches one page of tasks through the interactor's use case, then reports paging and loading
 * state to the collector as two results.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria

import kotlinx.coroutines.flow.FlowCollector

internal class TasksInteractorFetchTasksClosure2x1(
    private val interactor: TasksInteractor,
    private val action: TasksAction.LoadTasksData,
    private val criteria: TaskSortAndFilterCriteria,
) : suspend (FlowCollector<TasksResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TasksResult>) {
        // The due-date filter pair gives afterDate from first and beforeDate from second, and the
        // returned flag is emitted as HasMoreChanged.
        val hasMore = interactor.fetchAndStoreTasksUseCase.getTasks(
            networkEid = action.networkEid,
            offset = action.offset,
            sortAndFilterCriteria = criteria,
            afterDate = interactor.myTasksDueDateFilter.first,
            beforeDate = interactor.myTasksDueDateFilter.second,
        )
        collector.emit(TasksResult.HasMoreChanged(hasMore))
        // This is emitted after HasMoreChanged, and its flag is true only for the first page:
        // offset 0 gives true, while offset 20 gives false.
        collector.emit(TasksResult.LoadingFinished(action.offset == 0))
    }
}
