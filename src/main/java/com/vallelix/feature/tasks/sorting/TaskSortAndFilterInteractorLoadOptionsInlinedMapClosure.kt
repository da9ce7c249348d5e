/*
 * Flow that maps each FeatureToggleModel from its upstream to a LoadSuccessful result; only tags,
 * the due-date filter and the recipients filter are copied.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskSortAndFilterInteractorLoadOptionsInlinedMapClosure(
    private val upstream: Flow<FeatureToggleModel>,
) : Flow<TaskSortAndFilterResult.LoadSuccessful> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterResult.LoadSuccessful>) {
        // Nothing runs until collect is called; each upstream value yields exactly one emission,
        // in order, and upstream errors propagate to the caller.
        upstream.collect { model ->
            collector.emit(
                TaskSortAndFilterResult.LoadSuccessful(
                    model.tags,
                    model.taskFilterByDueDate,
                    model.taskFilterByRecipients
                )
            )
        }
    }
}
