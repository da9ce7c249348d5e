/*
 * Turns slide lists into FeatureAnnouncementsResult values, the same result type that the Error
 * emitters in this package produce.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wraps each list of slides into a DataLoaded result.
class FeatureAnnouncementsInteractorSubscribeFlowInlinedMapClosure3(
    private val upstream: Flow<List<FeatureAnnouncementResponse.Slide>>,
) : Flow<FeatureAnnouncementsResult> {

    override suspend fun collect(collector: FlowCollector<FeatureAnnouncementsResult>) {
        upstream.collect(object : FlowCollector<List<FeatureAnnouncementResponse.Slide>> {
            override suspend fun emit(value: List<FeatureAnnouncementResponse.Slide>) {
                // Empty lists are wrapped too, so an announcement with no slides still yields a
                // DataLoaded result rather than no value.
                collector.emit(FeatureAnnouncementsResult.DataLoaded(value))
            }
        })
    }
}
