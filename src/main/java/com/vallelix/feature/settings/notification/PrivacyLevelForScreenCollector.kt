/*
 * Passes each non-null privacy level downstream as a nullable value, so there is one emission for
 * every upstream value.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.api.response.DeviceResponse

import kotlinx.coroutines.flow.FlowCollector

class PrivacyLevelForScreenCollector(
    private val collector: FlowCollector<DeviceResponse.PrivacyLevel?>,
    private val screen: SettingsScreen
) : FlowCollector<DeviceResponse.PrivacyLevel> {
    override suspend fun emit(value: DeviceResponse.PrivacyLevel) {
        // Only the push notifications screen gets a privacy level
        collector.emit(
            when (screen) {
                // Any other screen still gets an emission for each level, but its value is null.
                SettingsScreen.PUSH_NOTIFICATIONS -> value
                else -> null
            }
        )
    }
}
