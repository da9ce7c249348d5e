/*
 * Results that the notification settings view model folds into its state. Each is a loaded screen
 * with its models, sections and optional privacy level, a failure, or the start or end of a
 * setting change.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.NotificationModel

sealed class NotificationSettingsResult {
    data class NotificationsLoaded(
        val screen: SettingsScreen,
        val notificationSettings: List<NotificationModel>,
        val sections: List<NotificationSectionModel>,
        val privacyLevel: DeviceResponse.PrivacyLevel?,
    ) : NotificationSettingsResult()

    data class Error(val error: Throwable) : NotificationSettingsResult()
    object SettingChangeStarted : NotificationSettingsResult()
    object SettingChangeCompleted : NotificationSettingsResult()
}
