/*
 * A Flow that collects the feature toggle upstream through SubscribeToDataMap2Collector, so
 * downstream collectors receive only taskPermission values.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TasksInteractorSubscribeToDataProcessorInlinedMapClosure2(
    private val upstream: Flow<FeatureToggleModel>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SubscribeToDataMap2Collector(collector))
    }
}
