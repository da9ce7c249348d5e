/*
 * Privacy screen actions: load the settings, or change whether the email is shown and whether
 * usage data is shared.
 */
package com.vallelix.viewmodel.privacy

sealed class PrivacySettingsAction {
    data class LoadData(val networkEid: String) : PrivacySettingsAction()
    data class UpdateShowEmail(val networkEid: String, val isShow: Boolean) : PrivacySettingsAction()
    data class UpdateShareUsageData(val networkEid: String, val isChecked: Boolean) : PrivacySettingsAction()
}
