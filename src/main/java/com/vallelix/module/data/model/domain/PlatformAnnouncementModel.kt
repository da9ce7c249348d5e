package com.vallelix.module.data.model.domain

import java.time.Instant

/**
 * A platform-wide announcement (outage, planned or ongoing maintenance) pushed over the realtime socket.
 * Stored as JSON by the DB handler; [isDismissed] turns true when the user closes the banner.
 */
data class PlatformAnnouncementModel(
    val id: String,
    val type: Type,
    val maintenanceScheduledOn: Instant?,
    val linkUrl: String?,
    val isDismissed: Boolean
) {
    enum class Type(val value: String) {
        OUTAGE("outage"),
        MAINTENANCE("maintenance"),
        MAINTENANCE_IN_PROGRESS("maintenance_in_progress"),
        UNKNOWN("unknown");

        companion object {
            fun fromString(type: String?): Type = values().firstOrNull { it.value == type } ?: UNKNOWN
        }
    }
}
