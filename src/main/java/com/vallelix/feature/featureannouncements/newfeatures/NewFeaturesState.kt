/*
 * Screen state built by the reducer; the error is wrapped in OneShot, and isLastPage is the
 * inverse of the last HasMoreChanged value.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class NewFeaturesState(
    val newFeatures: List<NewFeatureUiModel>,
    val error: OneShot<Throwable>,
    val isLoading: Boolean,
    val isLastPage: Boolean
) : UiStateWithId by UiStateWithIdDelegate()
