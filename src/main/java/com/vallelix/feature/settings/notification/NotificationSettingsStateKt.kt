/*
 * Fixed lookup tables for notification settings. The first gives the items each settings screen
 * lists, and the second gives the NotificationTypeResponse values each item stands for. Chaining
 * them resolves a screen to items, and each item to one or more response types. Every item listed
 * under a screen has a key in the second map. JvmName keeps the Java class name as
 * NotificationSettingsStateKt rather than the default NotificationSettingsStateKtKt. Both maps
 * keep insertion order, as mapOf does.
 */
@file:JvmName("NotificationSettingsStateKt")

package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.api.response.NotificationTypeResponse
import com.vallelix.module.data.model.domain.NotificationItem

/**
 * Items per screen, in list order. Only five of the eight SettingsScreen values have an entry, so
 * PUSH_NOTIFICATIONS, NOTIFICATIONS and EMAIL get null from a lookup and callers must handle a
 * missing key. TASK_IS_COMPLETED appears under both TASKS_PUSH_NOTIFICATIONS and TASKS_EMAIL, so
 * each list is edited independently.
 */
val screenToItems = mapOf(
    SettingsScreen.UPDATES to listOf(
        NotificationItem.NEW_UPDATE_ON_PROFILE,
        NotificationItem.NEW_UPDATE_ON_TIMELINE,
    ),
    SettingsScreen.CONVERSATION to listOf(
        NotificationItem.NEW_COMMENT_ON_UPDATE,
        NotificationItem.NEW_COMMENT_ON_COMMENT,
        NotificationItem.NEW_PRIVATE_MESSAGE,
        NotificationItem.MENTION,
    ),
    SettingsScreen.NETWORK to listOf(
        NotificationItem.NEW_NEWS_ON_NETWORK,
        NotificationItem.NEW_INVITATION_FOR_GROUP,
        NotificationItem.APPROVAL_OR_DENIAL_OF_GROUP_MEMBERSHIP_REQUEST,
        NotificationItem.ADDED_TO_OR_REMOVED_FROM_GROUP,
        NotificationItem.REQUEST_TO_JOIN_GROUP_I_MANAGE,
        NotificationItem.INVITATION_OR_CHANGES_ON_EVENT,
        NotificationItem.POLL_CHANGES,
    ),
    SettingsScreen.TASKS_PUSH_NOTIFICATIONS to listOf(
        NotificationItem.NEW_TASK_ASSIGNED,
        NotificationItem.TASK_IS_COMPLETED,
        NotificationItem.TASK_OVERDUE,
        NotificationItem.TASK_OVERDUE_REMINDER,
    ),
    SettingsScreen.TASKS_EMAIL to listOf(
        NotificationItem.TASK_IS_COMPLETED,
    ),
)

/**
 * Each item maps to a non-empty list, and grouped items cover several types. For example,
 * INVITATION_OR_CHANGES_ON_EVENT stands for five event alerts and POLL_CHANGES for two. All 17
 * items reachable from screenToItems have a key here, so an item added to a screen list needs a
 * matching entry, or its lookup returns null.
 */
val itemToRequestTypes = mapOf(
    NotificationItem.NEW_UPDATE_ON_PROFILE to listOf(
        NotificationTypeResponse.ALERT_NEW_UPDATE_TO_USER,
    ),
    NotificationItem.NEW_UPDATE_ON_TIMELINE to listOf(
        NotificationTypeResponse.NEW_TIMELINE_UPDATE,
    ),
    NotificationItem.NEW_COMMENT_ON_UPDATE to listOf(
        NotificationTypeResponse.ALERT_NEW_COMMENT,
    ),
    NotificationItem.NEW_COMMENT_ON_COMMENT to listOf(
        NotificationTypeResponse.ALERT_ALSO_COMMENTED,
    ),
    NotificationItem.NEW_PRIVATE_MESSAGE to listOf(
        NotificationTypeResponse.PRIVATE_MESSAGE,
    ),
    NotificationItem.MENTION to listOf(
        NotificationTypeResponse.ALERT_MENTION,
    ),
    NotificationItem.NEW_NEWS_ON_NETWORK to listOf(
        NotificationTypeResponse.NEWS,
    ),
    NotificationItem.NEW_INVITATION_FOR_GROUP to listOf(
        NotificationTypeResponse.ALERT_GROUP_INVITATION,
    ),
    NotificationItem.APPROVAL_OR_DENIAL_OF_GROUP_MEMBERSHIP_REQUEST to listOf(
        NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_APPROVAL,
        NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_DENIAL,
    ),
    NotificationItem.ADDED_TO_OR_REMOVED_FROM_GROUP to listOf(
        NotificationTypeResponse.ALERT_ADDED_TO_GROUPS,
        NotificationTypeResponse.ALERT_REMOVED_FROM_GROUPS,
    ),
    NotificationItem.REQUEST_TO_JOIN_GROUP_I_MANAGE to listOf(
        NotificationTypeResponse.ALERT_GROUP_MEMBERSHIP_REQUEST,
    ),
    NotificationItem.INVITATION_OR_CHANGES_ON_EVENT to listOf(
        NotificationTypeResponse.ALERT_EVENT_CANCELED,
        NotificationTypeResponse.ALERT_EVENT_DATE_TIME_CHANGED,
        NotificationTypeResponse.ALERT_EVENT_DETAILS_CHANGED,
        NotificationTypeResponse.ALERT_EVENT_INVITATION,
        NotificationTypeResponse.ALERT_EVENT_LOCATION_CHANGED,
    ),
    NotificationItem.POLL_CHANGES to listOf(
        NotificationTypeResponse.ALERT_POLL_CREATED,
        NotificationTypeResponse.ALERT_POLL_ENDED,
    ),
    NotificationItem.NEW_TASK_ASSIGNED to listOf(
        NotificationTypeResponse.ALERT_TASK_CREATED,
    ),
    NotificationItem.TASK_IS_COMPLETED to listOf(
        NotificationTypeResponse.ALERT_TASK_COMPLETED,
    ),
    NotificationItem.TASK_OVERDUE to listOf(
        NotificationTypeResponse.ALERT_TASK_OVERDUE,
    ),
    NotificationItem.TASK_OVERDUE_REMINDER to listOf(
        NotificationTypeResponse.ALERT_TASK_OVERDUE_REMINDER,
    ),
)
