/*
 * Collector that wraps each list it receives in a DataLoaded result and forwards it downstream
 * unchanged.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

import kotlinx.coroutines.flow.FlowCollector

class SubscribeFlowMapCollector(
    private val downstream: FlowCollector<NewFeaturesResult.DataLoaded>,
) : FlowCollector<List<FeatureAnnouncementResponse>> {

    override suspend fun emit(value: List<FeatureAnnouncementResponse>) {
        downstream.emit(NewFeaturesResult.DataLoaded(value))
    }
}
