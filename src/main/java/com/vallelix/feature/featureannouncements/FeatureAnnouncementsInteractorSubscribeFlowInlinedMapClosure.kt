/*
 * Projects a flow of announcement sets to a flow of slide lists. Each collect call starts a new
 * upstream collection and emits one list per set.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the slides of the first announcement of each upstream set.
class FeatureAnnouncementsInteractorSubscribeFlowInlinedMapClosure(
    private val upstream: Flow<Set<FeatureAnnouncementResponse>>,
) : Flow<List<FeatureAnnouncementResponse.Slide>> {

    override suspend fun collect(collector: FlowCollector<List<FeatureAnnouncementResponse.Slide>>) {
        upstream.collect(object : FlowCollector<Set<FeatureAnnouncementResponse>> {
            override suspend fun emit(value: Set<FeatureAnnouncementResponse>) {
                // Only the first announcement's slides are used, in the set's iteration order. An
                // empty set makes first() throw NoSuchElementException out of collect.
                collector.emit(value.first().slides)
            }
        })
    }
}
