/*
 * Filters an untyped flow so only UpdateShareUsageData actions reach the wrapped collector, and
 * all other values are dropped.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsAction

import kotlinx.coroutines.flow.FlowCollector

// Passes on only UpdateShareUsageData actions.
class ActionProcessorFilterCollector(private val downstream: FlowCollector<*>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, null included, falls through without emitting anything.
        if (value is PrivacySettingsAction.UpdateShareUsageData) {
            (downstream as FlowCollector<Any>).emit(value)
        }
    }
}
