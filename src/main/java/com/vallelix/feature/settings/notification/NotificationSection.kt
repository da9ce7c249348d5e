package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.domain.LocalizedGroupType

/** An entry of a notification settings screen that opens a further screen. */
enum class NotificationSection {
    PUSH_NOTIFICATIONS, EMAIL_NOTIFICATIONS, DND,
    UPDATES, CONVERSATIONS, NETWORK, TASKS_PUSH_NOTIFICATIONS, TASKS_EMAIL,
    GROUPS, BUSINESS_UNITS, DEPARTMENTS,
}

data class NotificationSectionModel(
    val notificationSection: NotificationSection,
    /** The network's own name of the group type of a business units / departments section. */
    val localizedGroupType: LocalizedGroupType?,
)
