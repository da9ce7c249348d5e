/*
 * Maps a flow of visibility and criteria pairs to a flow of filter counts. Each collect runs the
 * source through TaskFilterCountCollector, which applies the cap and visibility rule.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.task.TaskSortAndFilterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TasksInteractorSubscribeToSortAndFilterOptionsInlinedMapClosure2(
    private val source: Flow<Pair<Boolean, TaskSortAndFilterRepository.TaskSortAndFilterCriteria>>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(TaskFilterCountCollector(collector))
    }
}
