/*
 * Results of the privacy settings screen: loading progress and failure, errors, the loaded email
 * and tracking settings, and the new values after an update.
 */
package com.vallelix.viewmodel.privacy

import com.vallelix.module.data.model.domain.UserModel

sealed class PrivacySettingsResult {
    object LoadingStarted : PrivacySettingsResult()
    object LoadingFinished : PrivacySettingsResult()
    object LoadingFailed : PrivacySettingsResult()
    data class Error(val error: Throwable) : PrivacySettingsResult()
    data class UserSettingsLoaded(val isShowEmail: Boolean) : PrivacySettingsResult()
    /**
     * trackingConsent, isShow and isEnabled only return their constructor values under another
     * name.
     */
    data class TrackingConsentLoaded(val consent: UserModel.TrackingConsent) : PrivacySettingsResult() {
        val trackingConsent get() = consent
    }
    data class IsEmailShowUpdated(val enabled: Boolean) : PrivacySettingsResult() {
        val isShow get() = enabled
    }
    data class IsShareUsageDataUpdated(val enabled: Boolean) : PrivacySettingsResult() {
        val isEnabled get() = enabled
    }
}
