/*
 * For a given sort-and-filter criteria, builds a flow that fetches one page of other tasks through
 * the interactor's fetchAndStoreTasksUseCase, bounded by the interactor's stored due-date filter
 * pair. It then forwards every result into the caller's collector. Results arrive as
 * LoadingStarted, then HasMoreChanged and LoadingFinished, or Error if anything upstream throws.
 * The fetch runs on the interactor's IO dispatcher.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class TasksInteractorFetchOtherTasksInlinedFlatMapLatestClosure(
    private val interactor: TasksInteractor,
    private val action: TasksAction.LoadOtherTasksData
) : suspend (FlowCollector<TasksResult>, TaskSortAndFilterRepository.TaskSortAndFilterCriteria) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<TasksResult>,
        criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria
    ) {
        val flow = flow<TasksResult> {
            // afterDate and beforeDate are read from otherTasksDueDateFilter when the flow is
            // collected, not when it is built.
            val hasMore = interactor.fetchAndStoreTasksUseCase.getOtherTasks(
                networkEid = action.networkEid,
                offset = action.offset,
                sortAndFilterCriteria = criteria,
                afterDate = interactor.otherTasksDueDateFilter.first,
                beforeDate = interactor.otherTasksDueDateFilter.second
            )

            emit(TasksResult.OtherTasks.HasMoreChanged(hasMore = hasMore))
            // isFirstPage is true only at offset 0; for example, offset 20 reports false.
            emit(TasksResult.OtherTasks.LoadingFinished(isFirstPage = action.offset == 0))
        }
            .onStart { emit(TasksResult.OtherTasks.LoadingStarted(action.isRefreshing)) }
            .catch { emit(TasksResult.OtherTasks.Error(it)) }
            .flowOn(interactor.ioDispatcher)

        // Suspends until the built flow completes; exceptions thrown upstream of catch, onStart
        // included, reach the collector as Error results rather than propagating.
        collector.emitAll(flow)
    }
}
