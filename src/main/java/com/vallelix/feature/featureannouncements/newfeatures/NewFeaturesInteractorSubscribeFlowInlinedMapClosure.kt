/*
 * Wraps an upstream flow of announcement lists as a flow of DataLoaded results; upstream is
 * collected only when this flow is collected, and each list passes through
 * SubscribeFlowMapCollector.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewFeaturesInteractorSubscribeFlowInlinedMapClosure(
    private val upstream: Flow<List<FeatureAnnouncementResponse>>,
) : Flow<NewFeaturesResult.DataLoaded> {
    override suspend fun collect(collector: FlowCollector<NewFeaturesResult.DataLoaded>) {
        upstream.collect(SubscribeFlowMapCollector(collector))
    }
}
