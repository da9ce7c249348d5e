/*
 * Lists the outcomes fed to the reducer: a loaded announcement, no announcement, or a failure.
 */
package com.vallelix.viewmodel.platformannouncement

import com.vallelix.module.data.model.domain.PlatformAnnouncementModel

sealed class PlatformAnnouncementsResult {
    data class DataLoaded(
        val platformAnnouncementModel: PlatformAnnouncementModel
    ) : PlatformAnnouncementsResult()

    /**
     * It carries no data, and the reducer maps it to a null UI model.
     */
    object NoAnnouncement : PlatformAnnouncementsResult()
    data class Error(val error: Throwable) : PlatformAnnouncementsResult()
}
