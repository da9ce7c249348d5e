/*
 * Turns a flow of announcement sets into a flow of single announcements. Each call to collect
 * starts a new upstream collection and re-emits one element per set.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the first announcement of each upstream set.
class FeatureAnnouncementsInteractorMarkAsReadFlowInlinedMapClosure(
    private val upstream: Flow<Set<FeatureAnnouncementResponse>>,
) : Flow<FeatureAnnouncementResponse> {

    override suspend fun collect(collector: FlowCollector<FeatureAnnouncementResponse>) {
        upstream.collect(object : FlowCollector<Set<FeatureAnnouncementResponse>> {
            override suspend fun emit(value: Set<FeatureAnnouncementResponse>) {
                // first() follows the set's iteration order and throws NoSuchElementException on
                // an empty set, which propagates out of collect.
                collector.emit(value.first())
            }
        })
    }
}
