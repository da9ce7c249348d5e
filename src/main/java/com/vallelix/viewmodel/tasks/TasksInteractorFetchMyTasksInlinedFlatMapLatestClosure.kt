/*
 * Given one criteria value, builds an inner flow that calls the interactor's
 * fetchAndStoreTasksUseCase for one page of the user's tasks, then emits the hasMore result and a
 * loading-finished result. The due date window is read from the interactor's myTasksDueDateFilter
 * pair when that inner flow runs.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * For each sort and filter criteria, loads the user's tasks and emits whether more are available,
 * followed by the end of loading.
 */
class TasksInteractorFetchMyTasksInlinedFlatMapLatestClosure(
    private val interactor: TasksInteractor,
    private val action: TasksAction.LoadMyTasksData,
) : suspend (FlowCollector<TasksResult>, TaskSortAndFilterRepository.TaskSortAndFilterCriteria) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<TasksResult>,
        criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria,
    ) {
        // emitAll suspends until the inner flow completes, so both results reach the collector in
        // order before invoke returns.
        collector.emitAll(
            flow {
                val hasMore =
                    interactor.fetchAndStoreTasksUseCase.getMyTasks(
                        networkEid = action.networkEid,
                        offset = action.offset,
                        sortAndFilterCriteria = criteria,
                        afterDate = interactor.myTasksDueDateFilter.first,
                        beforeDate = interactor.myTasksDueDateFilter.second,
                    )
                emit(TasksResult.MyTasks.HasMoreChanged(hasMore))
                // The flag is true only for offset 0; offset 20 gives false.
                emit(TasksResult.MyTasks.LoadingFinished(action.offset == 0))
            },
        )
    }
}
