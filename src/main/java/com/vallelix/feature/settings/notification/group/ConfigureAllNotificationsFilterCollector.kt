/*
 * Passes on to the wrapped collector only values that are ConfigureAllNotifications actions,
 * silently dropping every other value, including null.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

class ConfigureAllNotificationsFilterCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GroupNotificationSettingsAction.ConfigureAllNotifications) {
            downstream.emit(value)
        }
    }
}
