/*
 * Rewrites the notifications map of each incoming settings value and forwards a copy downstream,
 * leaving the original value and its map unchanged.
 */
package com.vallelix.feature.settings.notification.usecase

import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse.NotificationTarget
import com.vallelix.module.data.model.domain.NotificationItem
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleNotificationSettingCollector(
    private val collector: FlowCollector<UserSettingsResponse>,
    private val notificationItem: NotificationItem,
    private val checked: Boolean,
    private val target: NotificationTarget
) : FlowCollector<UserSettingsResponse> {
    // Adds or removes the target for every request type that belongs to the item
    override suspend fun emit(value: UserSettingsResponse) = collector.emit(
        value = value.let { userSettingsResponse ->
            val notifications = userSettingsResponse.notifications?.toMutableMap() ?: mutableMapOf()
            // An item with no entry in itemToRequestTypes changes no request type, though a null
            // notifications map still becomes an empty map.
            itemToRequestTypes[notificationItem]?.forEach { requestType ->
                val selectedNotifications = notifications[requestType]?.toMutableSet() ?: mutableSetOf()
                // Set semantics make the toggle idempotent: adding a present target or removing an
                // absent one leaves the set as it was, e.g. {X} checked with X stays {X}.
                if (checked) {
                    selectedNotifications.add(target)
                } else {
                    selectedNotifications.remove(target)
                }
                // The key is written back even when removal empties the set, so the map keeps an
                // empty set rather than dropping the entry.
                notifications[requestType] = selectedNotifications
            }

            userSettingsResponse.copy(notifications = notifications)
        }
    )
}
