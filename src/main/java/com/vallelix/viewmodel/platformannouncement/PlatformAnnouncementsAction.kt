/*
 * The banner's two actions: start observing the announcement, or dismiss it.
 */
package com.vallelix.viewmodel.platformannouncement

sealed class PlatformAnnouncementsAction {
    object Subscribe : PlatformAnnouncementsAction()
    object DismissAnnouncement : PlatformAnnouncementsAction()
}
