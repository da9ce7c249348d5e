/*
 * Maps each feature-toggle model to its taskSorting flag and passes that flag on to a wrapped
 * Boolean collector.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.FlowCollector

public class TaskSortingMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<FeatureToggleModel> {
    override suspend fun emit(value: FeatureToggleModel) {
        val model = value
        collector.emit(model.taskSorting)
    }
}
