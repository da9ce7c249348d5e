/*
 * Collection is forwarded to SubscribeMap2FlowCollector, which emits each toggle model's
 * searchFeedback flag as a Boolean. Nothing is read from the repository until the flow is
 * collected.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps feature toggle updates to the search feedback toggle state.
 */
internal class GlobalSearchDrilldownInteractorSubscribeInlinedMapClosure2(
    private val upstream: Flow<FeatureToggleModel>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SubscribeMap2FlowCollector(collector))
    }
}
