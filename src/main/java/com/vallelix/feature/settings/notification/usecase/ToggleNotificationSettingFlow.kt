/*
 * Cold flow that, on each collection, routes upstream settings through a
 * ToggleNotificationSettingCollector, so the toggle is applied to every emitted value and the
 * result reaches the downstream collector.
 */
package com.vallelix.feature.settings.notification.usecase

import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse.NotificationTarget
import com.vallelix.module.data.model.domain.NotificationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleNotificationSettingFlow(
    private val upstream: Flow<UserSettingsResponse>,
    private val notificationItem: NotificationItem,
    private val checked: Boolean,
    private val target: NotificationTarget
) : Flow<UserSettingsResponse> {
    override suspend fun collect(collector: FlowCollector<UserSettingsResponse>) {
        // There is no buffering or context switch, so the toggle runs in the collecting coroutine.
        upstream.collect(
            ToggleNotificationSettingCollector(collector, notificationItem, checked, target)
        )
    }
}
