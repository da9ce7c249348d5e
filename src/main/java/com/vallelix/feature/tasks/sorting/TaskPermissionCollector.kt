package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that maps [FeatureToggleModel] to permission by asking for the [FeatureToggleModel.taskPermission] property.
 * This collector is hidden behind the [TaskFilterOptionsFragmentOnViewCreatedInvokeSuspendInlinedMapClosure1x1] flow wrapper.
 *
 * @property collector A wrapped collector to pass the mapped values to.
 */
class TaskPermissionCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<FeatureToggleModel> {
    /**
     * Forwards only the taskPermission flag and drops the other toggle fields. Repeated equal
     * values are passed on, not filtered out.
     */
    override suspend fun emit(value: FeatureToggleModel) {
        collector.emit(value.taskPermission)
    }
}
