/*
 * Screen state for feature announcements: the slides to show, plus one-shot markedAsRead and error
 * values that the activity acts on when they are present.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class FeatureAnnouncementsState(
    val slides: List<FeatureAnnouncementResponse.Slide>,
    val markedAsRead: OneShot<Unit>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
