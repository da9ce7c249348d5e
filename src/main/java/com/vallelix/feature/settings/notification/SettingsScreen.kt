/*
 * Settings screens; only five have item lists in screenToItems.
 */
package com.vallelix.feature.settings.notification

enum class SettingsScreen {
    UPDATES,
    CONVERSATION,
    NETWORK,
    PUSH_NOTIFICATIONS,
    NOTIFICATIONS,
    EMAIL,
    TASKS_PUSH_NOTIFICATIONS,
    TASKS_EMAIL,
}
