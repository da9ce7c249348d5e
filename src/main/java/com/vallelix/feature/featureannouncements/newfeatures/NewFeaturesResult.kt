/*
 * Results that the view model's reducer folds into NewFeaturesState: loaded announcements, errors,
 * the start and end of loading, and whether more pages exist.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

sealed class NewFeaturesResult {
    data class DataLoaded(val announcements: List<FeatureAnnouncementResponse>) : NewFeaturesResult()
    data class Error(val error: Throwable) : NewFeaturesResult()
    object LoadingStarted : NewFeaturesResult()
    object LoadingFinished : NewFeaturesResult()
    data class HasMoreChanged(val hasMore: Boolean) : NewFeaturesResult()
}
