package com.vallelix.feature.featureannouncements

sealed class FeatureAnnouncementsAction {
    /** Shows the newest unread announcement ([isNewAnnouncement]) or the announcement [featureEid] of the network. */
    data class Subscribe(val networkEid: String, val featureEid: String?, val isNewAnnouncement: Boolean) :
        FeatureAnnouncementsAction()

    /** Marks the newest unread announcement as read. */
    data class MarkAsRead(val networkEid: String) : FeatureAnnouncementsAction()
}
