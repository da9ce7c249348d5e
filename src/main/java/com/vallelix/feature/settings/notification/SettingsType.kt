/*
 * Kind of settings being edited: email or notification.
 */
package com.vallelix.feature.settings.notification

enum class SettingsType {
    EMAIL,
    NOTIFICATION,
}
