/*
 * Maps each announcement from upstream to its slides and holds no state beyond the upstream
 * reference. Each collect call starts a new upstream collection.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeatureAnnouncementsInteractorSubscribeFlowInlinedMapClosure2(
    private val upstream: Flow<FeatureAnnouncementResponse>,
) : Flow<List<FeatureAnnouncementResponse.Slide>> {

    override suspend fun collect(collector: FlowCollector<List<FeatureAnnouncementResponse.Slide>>) {
        upstream.collect(object : FlowCollector<FeatureAnnouncementResponse> {
            override suspend fun emit(value: FeatureAnnouncementResponse) {
                // Each slide list is emitted before the next upstream announcement is received.
                collector.emit(value.slides)
            }
        })
    }
}
