/*
 * Wraps a privacy-level flow so that each upstream value goes through
 * PrivacyLevelForScreenCollector, which passes it on only for the push-notifications screen.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.api.response.DeviceResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationSettingsInteractorGetPrivacyLevelFlowInlinedMapClosure(
    private val sourceFlow: Flow<DeviceResponse.PrivacyLevel>,
    private val screen: SettingsScreen
) : Flow<DeviceResponse.PrivacyLevel?> {
    override suspend fun collect(collector: FlowCollector<DeviceResponse.PrivacyLevel?>) {
        // Each call to collect starts a new collection of sourceFlow.
        sourceFlow.collect(PrivacyLevelForScreenCollector(collector, screen))
    }
}
