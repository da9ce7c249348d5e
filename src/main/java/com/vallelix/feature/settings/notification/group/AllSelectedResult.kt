package com.vallelix.feature.settings.notification.group

internal enum class AllSelectedResult {
    NEUTRAL,
    ENABLED,
    DISABLED,
    IN_PROGRESS,
}
