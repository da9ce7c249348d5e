/*
 * Wraps the searchV2 flag of each incoming feature toggle in a SearchEnabledResult and emits it,
 * one result per toggle.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.FlowCollector

class IsSearchEnabledCollector(private val collector: FlowCollector<TimelineResult.SearchEnabledResult>) : FlowCollector<FeatureToggleModel> {
    override suspend fun emit(value: FeatureToggleModel) {
        collector.emit(TimelineResult.SearchEnabledResult(value.searchV2))
    }
}
