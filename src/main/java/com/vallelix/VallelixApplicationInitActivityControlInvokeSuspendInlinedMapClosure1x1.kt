/*
 * Wraps a FeatureToggleModel flow so that collecting it forwards one Boolean per upstream value,
 * each model's activityControl flag, in the same order.
 */
package com.vallelix

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps feature toggles to whether activity control is enabled.
class VallelixApplicationInitActivityControlInvokeSuspendInlinedMapClosure1x1(
    private val source: Flow<FeatureToggleModel>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own collection of the source.
        source.collect(object : FlowCollector<FeatureToggleModel> {
            override suspend fun emit(value: FeatureToggleModel) = collector.emit(value.activityControl)
        })
    }
}
