/*
 * Passes a value on to the downstream collector only when it is a
 * NotificationSettingsAction.ChangePrivacyLevel; any other value, null included, is dropped.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector

class ChangePrivacyLevelFilterCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as? NotificationSettingsAction.ChangePrivacyLevel)
            ?.run { downstream.emit(this) }
    }
}
