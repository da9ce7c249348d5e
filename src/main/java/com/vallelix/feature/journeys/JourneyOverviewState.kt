/*
 * Screen state holding the journey cards and an error wrapped in OneShot, with UiStateWithId
 * delegated.
 */
package com.vallelix.feature.journeys

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class JourneyOverviewState(
    val journeys: List<JourneyItemUiModel>,
    val error: OneShot<Throwable?>
) : UiStateWithId by UiStateWithIdDelegate()
