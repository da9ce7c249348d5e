/*
 * The privacy screen's state, where each checkbox is CHECKED, NOT_CHECKED or UNKNOWN and shot
 * carries an error to be shown once.
 */
package com.vallelix.viewmodel.privacy

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class PrivacySettingsState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val emailStatus: CheckedStatus,
    val isTrackingVisible: Boolean,
    val usageDataStatus: CheckedStatus,
    val shot: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate() {
    enum class CheckedStatus { CHECKED, NOT_CHECKED, UNKNOWN }
}
