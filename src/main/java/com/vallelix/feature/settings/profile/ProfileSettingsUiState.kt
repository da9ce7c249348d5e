package com.vallelix.feature.settings.profile

import androidx.annotation.IdRes
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.state.UiState
import java.time.LocalDate

/** What the profile settings screens show; each state is a change the screens apply to what they show. */
sealed class ProfileSettingsUiState : UiState {

    /** The profile is being loaded or saved. */
    data class Loading(val isLoading: Boolean) : ProfileSettingsUiState()

    /** The whole profile, shown again in every field (after loading and after saving). */
    data class ProfileLoaded(val profile: UserResponse) : ProfileSettingsUiState()

    /** The input layout [id] holds a valid value ([isValid]) or is required and empty. */
    data class InputErrorStateChanged(@IdRes val id: Int, val isValid: Boolean) : ProfileSettingsUiState()

    data class BirthdayChanged(val birthday: LocalDate?) : ProfileSettingsUiState()

    data class LanguagesChanged(val languages: List<String>) : ProfileSettingsUiState()

    data class CountryChanged(val country: String?) : ProfileSettingsUiState()

    /** An e-mail address was added or removed. */
    data class EmailAddressesChanged(val emailAddresses: List<UserResponse.EmailAddress>) : ProfileSettingsUiState()

    /** A phone number was added or removed. */
    data class TelephoneNumbersChanged(val telephoneNumbers: List<UserResponse.TelephoneNumber>) :
        ProfileSettingsUiState()

    /** The profile was saved on the server. */
    data class Saved(val profile: UserResponse) : ProfileSettingsUiState()
}
