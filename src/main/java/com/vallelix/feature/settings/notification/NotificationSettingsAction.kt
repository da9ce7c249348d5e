/*
 * Requests from the notification settings screen to its interactor: watch a screen, load its
 * settings, switch one notification type, or set the push privacy level.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings

sealed class NotificationSettingsAction {
    /**
     * A null type leaves the screen with no switches, only its sections and privacy row.
     */
    data class Subscribe(val screen: SettingsScreen, val networkEid: String, val type: SettingsType?) : NotificationSettingsAction()
    data class Load(val settingsType: SettingsType?, val networkEid: String) : NotificationSettingsAction()
    data class ChangeSetting(
        val notificationItem: NotificationItem,
        val settingsType: SettingsType,
        val networkEid: String,
        val enabled: Boolean,
    ) : NotificationSettingsAction()
    data class ChangePrivacyLevel(val level: NotificationSettings.PrivacyLevel) : NotificationSettingsAction()
}
