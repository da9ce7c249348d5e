/*
 * Drives the privacy settings screen by posting actions to the CoViewModel base and folding each
 * returned result into an immutable state. The three public methods each wrap their arguments in
 * one action and pass it to postAction. stateReducer maps each result onto a copy of the previous
 * state, changing only the fields that result concerns. Until settings are loaded, both checkbox
 * statuses stay UNKNOWN and the tracking row is hidden.
 */
package com.vallelix.feature.settings.privacy

import javax.inject.Inject
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import com.vallelix.viewmodel.privacy.PrivacySettingsState
import com.vallelix.viewmodel.rx.OneShot

class PrivacySettingsViewModel @Inject constructor(interactor: PrivacySettingsInteractor) :
    CoViewModel<PrivacySettingsAction, PrivacySettingsResult, PrivacySettingsState>(interactor) {

    /**
     * A getter rather than a stored value, so each read builds a fresh state with an empty
     * OneShot.
     */
    override val defaultState: PrivacySettingsState get() =
        PrivacySettingsState(
            isLoading = false,
            hasError = false,
            emailStatus = PrivacySettingsState.CheckedStatus.UNKNOWN,
            isTrackingVisible = false,
            usageDataStatus = PrivacySettingsState.CheckedStatus.UNKNOWN,
            shot = OneShot.empty()
        )

    override fun stateReducer(): (PrivacySettingsState, PrivacySettingsResult) -> PrivacySettingsState = { prevState, result ->
        when (result) {
            // A new load clears hasError, so an earlier failure does not stay visible while
            // retrying.
            PrivacySettingsResult.LoadingStarted -> prevState.copy(isLoading = true, hasError = false)
            PrivacySettingsResult.LoadingFinished -> prevState.copy(isLoading = false)
            PrivacySettingsResult.LoadingFailed -> prevState.copy(isLoading = false, hasError = true)
            is PrivacySettingsResult.Error -> prevState.copy(shot = OneShot(result.error))
            is PrivacySettingsResult.UserSettingsLoaded -> prevState.copy(emailStatus = result.isShowEmail.toCheckedStatus())
            is PrivacySettingsResult.TrackingConsentLoaded -> prevState.copy(
                isTrackingVisible = result.trackingConsent != UserModel.TrackingConsent.NOT_APPLICABLE,
                usageDataStatus = result.trackingConsent.toCheckedStatus()
            )
            is PrivacySettingsResult.IsEmailShowUpdated -> prevState.copy(emailStatus = result.isShow.toCheckedStatus())
            is PrivacySettingsResult.IsShareUsageDataUpdated -> prevState.copy(usageDataStatus = result.isEnabled.toCheckedStatus())
        }
    }

    private fun Boolean.toCheckedStatus() = when (this) {
        true -> PrivacySettingsState.CheckedStatus.CHECKED
        false -> PrivacySettingsState.CheckedStatus.NOT_CHECKED
    }

    /**
     * Any consent that is neither ACCEPTED nor DECLINED, such as NOT_APPLICABLE, maps to UNKNOWN.
     */
    private fun UserModel.TrackingConsent.toCheckedStatus() = when (this) {
        UserModel.TrackingConsent.ACCEPTED -> PrivacySettingsState.CheckedStatus.CHECKED
        UserModel.TrackingConsent.DECLINED -> PrivacySettingsState.CheckedStatus.NOT_CHECKED
        else -> PrivacySettingsState.CheckedStatus.UNKNOWN
    }

    fun loadSettings(networkEid: String) {
        postAction(PrivacySettingsAction.LoadData(networkEid))
    }

    /**
     * Sends the requested value itself; if the update fails, the failure handler emits its
     * negation.
     */
    fun updateShareEmail(networkEid: String, isShow: Boolean) {
        postAction(PrivacySettingsAction.UpdateShowEmail(networkEid, isShow))
    }

    fun updateShareUsageData(networkEid: String, isEnabled: Boolean) {
        postAction(PrivacySettingsAction.UpdateShareUsageData(networkEid, isEnabled))
    }
}
