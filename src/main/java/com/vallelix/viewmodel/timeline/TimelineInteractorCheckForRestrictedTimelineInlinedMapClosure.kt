/*
 * Presents a flow of response and user pairs as a flow of optional timeline restrictions: each
 * collect call starts a new collection of the source and routes every pair through
 * CheckForRestrictedTimelineCollector, which emits exactly one result per pair.
 */
package com.vallelix.viewmodel.timeline

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineInteractorCheckForRestrictedTimelineInlinedMapClosure(private val source: Flow<Pair<NetworkResponse, UserModel>>) :
    Flow<Optional<TimelineRestriction>> {

    override suspend fun collect(collector: FlowCollector<Optional<TimelineRestriction>>) =
        source.collect(CheckForRestrictedTimelineCollector(collector))
}
