/*
 * Outcomes the announcements interactor reports: loaded slides, a finished mark-as-read for a
 * feature, or an error, each reduced into FeatureAnnouncementsState.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

sealed class FeatureAnnouncementsResult {
    data class DataLoaded(val slides: List<FeatureAnnouncementResponse.Slide>) : FeatureAnnouncementsResult()
    data class MarkedAsRead(val featureEid: String) : FeatureAnnouncementsResult()
    data class Error(val error: Throwable) : FeatureAnnouncementsResult()
}
