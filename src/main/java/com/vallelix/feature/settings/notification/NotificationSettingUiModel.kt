package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings

/** A row of a notification settings screen. */
sealed class NotificationSettingUiModel {
    abstract val title: String

    data class Toggle(val item: NotificationItem, override val title: String, val enabled: Boolean) : NotificationSettingUiModel()

    /** What a push notification shows on the lock screen. */
    data class PrivacyLevel(val level: NotificationSettings.PrivacyLevel, override val title: String) : NotificationSettingUiModel()

    data class Section(val section: NotificationSection, override val title: String) : NotificationSettingUiModel()
}
