/*
 * Exposes a feature toggle flow as a flow of the task sorting flag. Each collect collects the
 * source anew through TaskSortingCollector.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TasksInteractorSubscribeToSortAndFilterOptionsInlinedMapClosure(
    private val source: Flow<FeatureToggleModel>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TaskSortingCollector(collector))
    }
}
