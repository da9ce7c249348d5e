/*
 * Emits the searchFeedback flag of each model. A null model throws NullPointerException through
 * !!, which subscribe's catch turns into an Error.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeMap2FlowCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<FeatureToggleModel?> {

    override suspend fun emit(value: FeatureToggleModel?) {
        collector.emit(value!!.searchFeedback)
    }
}
