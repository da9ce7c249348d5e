package com.vallelix.module.data.model.domain

/** Whether a notification setting is on: on when all of the item's notification types are on. */
data class NotificationModel(
    val notificationItem: NotificationItem,
    val enabled: Boolean
)
