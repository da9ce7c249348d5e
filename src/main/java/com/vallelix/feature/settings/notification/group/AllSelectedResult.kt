/*
 * Lists the states that the select-all control of a group collection can show.
 */
package com.vallelix.feature.settings.notification.group

enum class AllSelectedResult {
    NEUTRAL,
    ENABLED,
    DISABLED,
    IN_PROGRESS,
}
