/*
 * Forwards values of any NotificationSettingsResult subtype to the downstream collector and drops
 * everything else, including null.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector

class ChangeSettingResultCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as? NotificationSettingsResult)
            ?.run { downstream.emit(this) }
    }
}
