/*
 * Adapts the interactor's selected-tags flow to a suspend function that takes a result collector
 * and an OpenTagSelection action, and relays every value of that flow into the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Opening the tag selection switches to the currently selected tags.
class TaskSortAndFilterInteractorActionProcessorInlinedFlatMapLatestClosure7(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<TaskSortAndFilterResult>, TaskSortAndFilterAction.OpenTagSelection) -> Unit {
    /**
     * The action's contents are never read.
     */
    override suspend fun invoke(
        collector: FlowCollector<TaskSortAndFilterResult>,
        action: TaskSortAndFilterAction.OpenTagSelection,
    ) {
        // emitAll suspends until the source flow completes or the coroutine is cancelled.
        collector.emitAll(interactor.loadSelectedTagsForTagSelection())
    }
}
