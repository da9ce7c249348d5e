/*
 * Maps feature toggles to SearchEnabledResult values; each collect starts a new collection of the
 * source flow and routes every toggle through IsSearchEnabledCollector.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineInteractorIsSearchEnabledInlinedMapClosure(private val interactorFlow: Flow<FeatureToggleModel>) : Flow<TimelineResult.SearchEnabledResult> {
    override suspend fun collect(collector: FlowCollector<TimelineResult.SearchEnabledResult>) {
        interactorFlow.collect(IsSearchEnabledCollector(collector))
    }
}
