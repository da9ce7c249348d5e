package com.vallelix.feature.settings.notification.group

/** A row of the group notification settings: the "all groups" switch or one group. */
sealed class GroupNotificationUiModel {
    enum class NotificationStatus { ENABLED, DISABLED, NEUTRAL, IN_PROGRESS }

    data class GroupNotificationHeaderUiModel(
        val text: String,
        val notificationStatus: NotificationStatus,
        val allSelected: AllSelectedResult,
    ) : GroupNotificationUiModel()

    data class GroupNotificationItemUiModel(
        val groupEid: String,
        val name: String,
        val avatar: String,
        val notificationStatus: NotificationStatus,
        val groupsType: GroupsType,
    ) : GroupNotificationUiModel()
}
