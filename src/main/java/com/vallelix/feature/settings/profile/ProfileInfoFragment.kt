/*
 * Shows and edits the personal part of the profile held by the shared profileSettingsViewModel.
 * Views are bound in onViewCreated. onActivityCreated then fills them from the ViewModel's profile
 * and only afterwards attaches text watchers that forward each edit. Later updates arrive through
 * the UiState observer. Losing focus on a name field triggers validation, and taps on birthday or
 * languages are passed on to the ViewModel.
 */
package com.vallelix.feature.settings.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.state.UiState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import nl.vallelix.mytao.R

/** The personal part of the profile: first and family name (both required), job title, birthday and languages. */
class ProfileInfoFragment : ProfileSettingsFragment() {

    /**
     * All views are set in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firstNameLayout: TextInputLayout
    private lateinit var firstNameInput: TextInputEditText
    private lateinit var familyNameLayout: TextInputLayout
    private lateinit var familyNameInput: TextInputEditText
    private lateinit var jobTitleLayout: TextInputLayout
    private lateinit var jobTitleInput: TextInputEditText
    private lateinit var birthdayView: TextView
    private lateinit var languagesView: TextView

    override fun provideLayout(): Int = R.layout.fragment_profile_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstNameLayout = view.findViewById(R.id.firstNameTextInputLayout)
        firstNameInput = view.findViewById(R.id.firstNameTextInputEditText)
        familyNameLayout = view.findViewById(R.id.familyNameTextInputLayout)
        familyNameInput = view.findViewById(R.id.familyNameTextInputEditText)
        jobTitleLayout = view.findViewById(R.id.jobTitleTextInputLayout)
        jobTitleInput = view.findViewById(R.id.jobTitleTextInputEditText)
        birthdayView = view.findViewById(R.id.profile_info_birthday)
        languagesView = view.findViewById(R.id.profile_info_languages)

        // Job title gets the same input coloring but, unlike the two name fields, no focus
        // listener, so it is never checked on blur.
        listOf(firstNameLayout, familyNameLayout, jobTitleLayout).forEach { setInputColor(it) }
        firstNameInput.onFocusChangeListener = this
        familyNameInput.onFocusChangeListener = this
        // The fragment itself handles these clicks, and onClick tells the two views apart by id.
        birthdayView.setOnClickListener(this)
        languagesView.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // the edits made so far (a recreated page), before the text watchers report changes
        profileSettingsViewModel.profile?.let { showProfile(it) }
        // Every change to the text triggers a call, so typing a word sends one call per character.
        firstNameInput.doAfterTextChanged {
            profileSettingsViewModel.onFirstNameChanged(getInputLayoutText(firstNameInput))
        }
        familyNameInput.doAfterTextChanged {
            profileSettingsViewModel.onFamilyNameChanged(getInputLayoutText(familyNameInput))
        }
        jobTitleInput.doAfterTextChanged {
            profileSettingsViewModel.onJobTitleChanged(getInputLayoutText(jobTitleInput))
        }
    }

    /**
     * States of other types match no branch and are ignored here.
     */
    override fun provideUiStateObserver(): Observer<UiState> = Observer { state ->
        when (state) {
            is ProfileSettingsUiState.ProfileLoaded -> showProfile(state.profile)
            is ProfileSettingsUiState.InputErrorStateChanged -> handleInputErrorUiState(state)
            is ProfileSettingsUiState.BirthdayChanged -> showBirthday(state.birthday)
            is ProfileSettingsUiState.LanguagesChanged -> showLanguages(state.languages)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Validation runs only when a name field loses focus, not while the user types.
        if (hasFocus) return
        when (v.id) {
            R.id.firstNameTextInputEditText -> checkInputHasValidValue(firstNameLayout)
            R.id.familyNameTextInputEditText -> checkInputHasValidValue(familyNameLayout)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.profile_info_birthday -> profileSettingsViewModel.onBirthdayClicked()
            R.id.profile_info_languages -> profileSettingsViewModel.onLanguagesClicked()
        }
    }

    /**
     * Fills every field from one profile; a missing languages list shows as empty text.
     */
    private fun showProfile(profile: UserResponse) {
        updateValue(firstNameInput, profile.name?.firstName)
        updateValue(familyNameInput, profile.name?.familyName)
        updateValue(jobTitleInput, profile.jobTitle)
        showBirthday(parseBirthday(profile.birthday))
        showLanguages(profile.languages.orEmpty())
    }

    private fun showBirthday(birthday: LocalDate?) {
        // LONG is the locale's long date style, with the month spelled out; if there is no
        // birthday, the text is cleared.
        birthdayView.text = birthday?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)) ?: ""
    }

    /** The languages (ISO 639 codes) by their names in the device's language. */
    private fun showLanguages(languages: List<String>) {
        // Example: the codes nl and en on an English device show "Dutch, English". When a display
        // name comes back empty, the raw code is shown instead, and an empty list gives empty
        // text.
        languagesView.text = languages.joinToString(", ") { code ->
            Locale(code).getDisplayLanguage(Locale.getDefault()).ifEmpty { code }
        }
    }
}
