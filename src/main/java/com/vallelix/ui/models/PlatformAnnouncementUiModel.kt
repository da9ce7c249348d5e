/*
 * Describes a platform announcement as one of three closed variants, each with dismissibility and
 * an optional link.
 */
package com.vallelix.ui.models

import java.time.ZonedDateTime

sealed class PlatformAnnouncementUiModel private constructor(
    val isDismissible: Boolean,
    val linkUrl: String?
) {
    /**
     * Only this variant defaults to dismissible and carries a date; the other two default to
     * non-dismissible.
     */
    class Maintenance(
        isDismissible: Boolean = true,
        linkUrl: String?,
        val announcementDate: ZonedDateTime
    ): PlatformAnnouncementUiModel(isDismissible, linkUrl)

    class Outage(
        isDismissible: Boolean = false,
        linkUrl: String?
    ): PlatformAnnouncementUiModel(isDismissible, linkUrl)

    class OngoingMaintenance(
        isDismissible: Boolean = false,
        linkUrl: String?
    ): PlatformAnnouncementUiModel(isDismissible, linkUrl)
}
