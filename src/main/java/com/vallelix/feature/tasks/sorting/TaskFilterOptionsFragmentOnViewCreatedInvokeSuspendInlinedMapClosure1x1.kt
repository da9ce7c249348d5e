package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A wrapper class for a flow of [FeatureToggleModel] that maps to a flow of [Boolean] with the permission value.
 *
 * @property upstream The upstream [FeatureToggleModel] flow.
 */
class TaskFilterOptionsFragmentOnViewCreatedInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<FeatureToggleModel>
) : Flow<Boolean> {
    /**
     * Mapping is lazy. Nothing runs until collect is called, and each call collects the upstream
     * flow anew.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TaskPermissionCollector(collector))
    }
}
