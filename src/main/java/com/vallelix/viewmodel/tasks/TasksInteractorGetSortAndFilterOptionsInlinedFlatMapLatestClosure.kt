/*
 * For one network, each sorting-toggle value selects a source of sort-and-filter criteria, and
 * every criteria value from that source is relayed to the collector.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository.TaskSortAndFilterCriteria

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.FlowCollector

public class TasksInteractorGetSortAndFilterOptionsInlinedFlatMapLatestClosure(
    private val interactor: TasksInteractor,
    private val networkEid: String,
) : suspend (FlowCollector<TaskSortAndFilterCriteria>, Boolean) -> Unit {
    // With task sorting enabled the stored criteria are used; otherwise defaults follow the pending-only toggle.
    override suspend fun invoke(collector: FlowCollector<TaskSortAndFilterCriteria>, isTaskSortingEnabled: Boolean) {
        // The repository flow is keyed by networkEid, so each network has its own stored criteria.
        val observeTasks = if (isTaskSortingEnabled) {
            interactor.taskSortAndFilterRepository.observe(networkEid)
        } else {
            // mapLatest cancels a mapping that is still running when the pending-only value
            // changes, so only the newest value's criteria are emitted.
            interactor.showOnlyPendingTasksState.asStateFlow()
                .mapLatest {
                    SortAndFilterCriteriaMapper().invoke(it)
                }
        }
        // emitAll suspends while the chosen flow runs; on the default path the source is a state
        // flow, which never completes, so this returns only on cancellation.
        collector.emitAll(observeTasks)
    }
}
