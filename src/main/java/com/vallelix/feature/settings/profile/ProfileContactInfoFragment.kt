/*
 * Keeps the contact fields of the profile screen and the profile ViewModel in step in both
 * directions. UI states from the ViewModel rebuild the e-mail and phone rows and fill the address
 * fields, and row listeners, text watchers and clicks report each edit back. Rows are addressed
 * only by their position in their container, so flushEntries runs before any step that adds,
 * removes or leaves rows, and the ViewModel then holds every row's text. An idd code is picked in
 * PhoneIddSelectionActivity; the row index is passed to it and read back from its result.
 */
package com.vallelix.feature.settings.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vallelix.feature.settings.profile.selection.PhoneIddSelectionActivity
import com.vallelix.feature.settings.profile.view.EmailInputView
import com.vallelix.feature.settings.profile.view.SettingsEntryUpdateListener
import com.vallelix.feature.settings.profile.view.SettingsInputView
import com.vallelix.feature.settings.profile.view.TelephoneInputView
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.state.UiState
import java.util.Locale
import nl.vallelix.mytao.R

/** The contact part of the profile: e-mail addresses, phone numbers (with their idd codes) and the address. */
class ProfileContactInfoFragment : ProfileSettingsFragment() {

    /**
     * One EmailInputView per child, in the order of the ViewModel's e-mail list; a child's
     * position is the index used in every ViewModel call about it.
     */
    private lateinit var emailAddressesContainer: LinearLayout
    /**
     * One TelephoneInputView per child, indexed the same way as the e-mail rows.
     */
    private lateinit var telephoneNumbersContainer: LinearLayout
    private lateinit var streetLayout: TextInputLayout
    private lateinit var streetInput: TextInputEditText
    private lateinit var zipCodeLayout: TextInputLayout
    private lateinit var zipCodeInput: TextInputEditText
    private lateinit var cityLayout: TextInputLayout
    private lateinit var cityInput: TextInputEditText
    private lateinit var countryView: TextView

    /**
     * Reports edits of an e-mail row by its current position. indexOfChild is asked at each call
     * because removing an earlier row moves this one down.
     */
    private val emailAddressListener =
        object : SettingsEntryUpdateListener<UserResponse.EmailAddress, SettingsInputView<*>> {
            override fun onEntryEditStart(view: SettingsInputView<*>, editedItem: UserResponse.EmailAddress) {
                // At edit start the item handed to the listener is reported; at edit end it is the
                // view's current entry.
                profileSettingsViewModel.onEmailAddressChanged(emailAddressesContainer.indexOfChild(view), editedItem)
            }

            override fun onEntryEditEnd(view: SettingsInputView<*>) {
                val emailInputView = view as EmailInputView
                profileSettingsViewModel.onEmailAddressChanged(
                    emailAddressesContainer.indexOfChild(emailInputView),
                    emailInputView.entry
                )
            }

            override fun onEntryCleared(view: SettingsInputView<*>, cleared: UserResponse.EmailAddress) {
                // The index is taken first and every row is flushed. The ViewModel thus holds each
                // row's text under its present position before the removal shifts later rows down
                // by one. For example, clearing row 1 of 3 moves row 2 to index 1.
                val index = emailAddressesContainer.indexOfChild(view)
                flushEntries()
                profileSettingsViewModel.onEmailAddressRemoved(index)
            }
        }

    /**
     * Same protocol as the e-mail listener, for telephoneNumbersContainer.
     */
    private val telephoneNumberListener =
        object : SettingsEntryUpdateListener<UserResponse.TelephoneNumber, SettingsInputView<*>> {
            override fun onEntryEditStart(view: SettingsInputView<*>, editedItem: UserResponse.TelephoneNumber) {
                profileSettingsViewModel.onTelephoneNumberChanged(
                    telephoneNumbersContainer.indexOfChild(view),
                    editedItem
                )
            }

            override fun onEntryEditEnd(view: SettingsInputView<*>) {
                val telephoneInputView = view as TelephoneInputView
                profileSettingsViewModel.onTelephoneNumberChanged(
                    telephoneNumbersContainer.indexOfChild(telephoneInputView),
                    telephoneInputView.entry
                )
            }

            override fun onEntryCleared(view: SettingsInputView<*>, cleared: UserResponse.TelephoneNumber) {
                val index = telephoneNumbersContainer.indexOfChild(view)
                flushEntries()
                profileSettingsViewModel.onTelephoneNumberRemoved(index)
            }
        }

    override fun provideLayout(): Int = R.layout.fragment_profile_contact_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailAddressesContainer = view.findViewById(R.id.profile_contact_email_addresses)
        telephoneNumbersContainer = view.findViewById(R.id.profile_contact_telephone_numbers)
        streetLayout = view.findViewById(R.id.streetTextInputLayout)
        streetInput = view.findViewById(R.id.streetTextInputEditText)
        zipCodeLayout = view.findViewById(R.id.zipCodeTextInputLayout)
        zipCodeInput = view.findViewById(R.id.zipCodeTextInputEditText)
        cityLayout = view.findViewById(R.id.cityTextInputLayout)
        cityInput = view.findViewById(R.id.cityTextInputEditText)
        countryView = view.findViewById(R.id.profile_contact_country)

        // The three address fields report focus changes to onFocusChange; the add buttons and the
        // country view report clicks to onClick.
        listOf(streetLayout, zipCodeLayout, cityLayout).forEach { setInputColor(it) }
        listOf(streetInput, zipCodeInput, cityInput).forEach { it.onFocusChangeListener = this }
        view.findViewById<View>(R.id.profile_contact_add_email_address).setOnClickListener(this)
        view.findViewById<View>(R.id.profile_contact_add_telephone_number).setOnClickListener(this)
        countryView.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // the edits made so far (a recreated page), before the text watchers report changes
        profileSettingsViewModel.profile?.let { showProfile(it) }
        streetInput.doAfterTextChanged { profileSettingsViewModel.onStreetChanged(getInputLayoutText(streetInput)) }
        zipCodeInput.doAfterTextChanged { profileSettingsViewModel.onZipCodeChanged(getInputLayoutText(zipCodeInput)) }
        cityInput.doAfterTextChanged { profileSettingsViewModel.onCityChanged(getInputLayoutText(cityInput)) }
    }

    /**
     * Applies only the states this page shows. Others, such as BirthdayChanged or Saved, match no
     * branch of the when and are ignored here.
     */
    override fun provideUiStateObserver(): Observer<UiState> = Observer { state ->
        when (state) {
            is ProfileSettingsUiState.ProfileLoaded -> showProfile(state.profile)
            is ProfileSettingsUiState.InputErrorStateChanged -> handleInputErrorUiState(state)
            is ProfileSettingsUiState.CountryChanged -> showCountry(state.country)
            is ProfileSettingsUiState.EmailAddressesChanged -> showEmailAddresses(state.emailAddresses)
            is ProfileSettingsUiState.TelephoneNumbersChanged -> showTelephoneNumbers(state.telephoneNumbers)
        }
    }

    /** An address input that is left shows its value without surrounding blanks (none of them is required). */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Acts only when a TextInputEditText loses focus. It writes back only when the trimmed
        // text differs, e.g. " Main St " becomes "Main St"; equal text is not set again.
        if (hasFocus || v !is TextInputEditText) return
        val trimmed = getInputLayoutText(v)
        if (trimmed != v.text?.toString()) updateValue(v, trimmed)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.profile_contact_add_email_address -> {
                // Flushing first lets the ViewModel hold the typed text before it answers with a
                // new list. showEmailAddresses rewrites any row whose entry differs from the list
                // it gets.
                flushEntries()
                profileSettingsViewModel.onAddEmailAddressClicked()
            }
            R.id.profile_contact_add_telephone_number -> {
                flushEntries()
                profileSettingsViewModel.onAddTelephoneNumberClicked()
            }
            R.id.profile_contact_country -> profileSettingsViewModel.onCountryClicked()
        }
    }

    /** Hands the e-mail addresses and phone numbers as typed to the ViewModel, before their debounced reports. */
    fun flushEntries() {
        // Without a view there are no live rows to read. Before onViewCreated, the lateinit
        // containers would throw when read.
        if (view == null) return
        // Every row is sent, changed or not, under its position. The casts hold because these
        // containers only ever get EmailInputView and TelephoneInputView rows added.
        for (index in 0 until emailAddressesContainer.childCount) {
            val emailInputView = emailAddressesContainer.getChildAt(index) as EmailInputView
            profileSettingsViewModel.onEmailAddressChanged(index, emailInputView.entry)
        }
        for (index in 0 until telephoneNumbersContainer.childCount) {
            val telephoneInputView = telephoneNumbersContainer.getChildAt(index) as TelephoneInputView
            profileSettingsViewModel.onTelephoneNumberChanged(index, telephoneInputView.entry)
        }
    }

    private fun showProfile(profile: UserResponse) {
        // orEmpty turns a null list into an empty one, so a profile without addresses or numbers
        // removes every row.
        showEmailAddresses(profile.emailAddresses.orEmpty())
        showTelephoneNumbers(profile.telephoneNumbers.orEmpty())
        updateValue(streetInput, profile.address?.street)
        updateValue(zipCodeInput, profile.address?.zipCode)
        updateValue(cityInput, profile.address?.city)
        showCountry(profile.address?.country)
    }

    /** One input per e-mail address: rows are added or removed at the end, rows that differ are shown again. */
    private fun showEmailAddresses(emailAddresses: List<UserResponse.EmailAddress>) {
        // Surplus rows go from the end first. For example, with 3 rows and 2 addresses, row 2 is
        // removed and rows 0 and 1 are compared; with 3 rows and 4 addresses, rows 0–2 are
        // compared and row 3 is created.
        while (emailAddressesContainer.childCount > emailAddresses.size) {
            emailAddressesContainer.removeViewAt(emailAddressesContainer.childCount - 1)
        }
        emailAddresses.forEachIndexed { index, emailAddress ->
            val existing = emailAddressesContainer.getChildAt(index) as EmailInputView?
            if (existing == null) {
                // getChildAt gave null, so index equals childCount here. The new row is appended,
                // filled, and only then given the listener.
                val emailInputView = EmailInputView(requireContext())
                emailAddressesContainer.addView(emailInputView)
                emailInputView.update(emailAddress)
                emailInputView.setUpdateListener(emailAddressListener)
            } else if (existing.entry != emailAddress) {
                existing.update(emailAddress)
            }
        }
    }

    /**
     * Same reconciliation as showEmailAddresses, for phone rows; new rows also get the idd request
     * listener.
     */
    private fun showTelephoneNumbers(telephoneNumbers: List<UserResponse.TelephoneNumber>) {
        while (telephoneNumbersContainer.childCount > telephoneNumbers.size) {
            telephoneNumbersContainer.removeViewAt(telephoneNumbersContainer.childCount - 1)
        }
        telephoneNumbers.forEachIndexed { index, telephoneNumber ->
            val existing = telephoneNumbersContainer.getChildAt(index) as TelephoneInputView?
            if (existing == null) {
                val telephoneInputView = TelephoneInputView(requireContext())
                telephoneNumbersContainer.addView(telephoneInputView)
                telephoneInputView.update(telephoneNumber)
                telephoneInputView.setUpdateListener(telephoneNumberListener)
                // The index is computed at tap time, not when the row is created, because rows
                // before it may have been removed since.
                telephoneInputView.setPhoneDataRequestedListener { _, iddCode ->
                    requestIddCode(telephoneNumbersContainer.indexOfChild(telephoneInputView), iddCode)
                }
            } else if (existing.entry != telephoneNumber) {
                existing.update(telephoneNumber)
            }
        }
    }

    private fun requestIddCode(index: Int, iddCode: String?) {
        // -1 means the row is no longer in the container, so no picker is started.
        if (index < 0) return
        // Rows are flushed first so the ViewModel holds their text while the picker is open.
        flushEntries()
        startActivityForResult(PhoneIddSelectionActivity.newIntent(requireContext(), index, iddCode), REQUEST_IDD_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick that carries data is handled; a cancelled picker leaves the row
        // unchanged.
        if (requestCode != REQUEST_IDD_CODE || resultCode != Activity.RESULT_OK || data == null) return
        val iddCode = data.getStringExtra(PhoneIddSelectionActivity.EXTRA_IDD_CODE) ?: return
        // The row index comes back under Extra.CALLING_VIEW_ID, or -1 when absent. getChildAt
        // returns null for -1 or for an index past the last row, and then the result is dropped.
        val index = data.getIntExtra(Extra.CALLING_VIEW_ID, -1)
        val telephoneInputView = telephoneNumbersContainer.getChildAt(index) as TelephoneInputView? ?: return
        telephoneInputView.onIddReceived(iddCode)
        // The row's entry changed outside its edit listener, so it is reported here.
        profileSettingsViewModel.onTelephoneNumberChanged(index, telephoneInputView.entry)
    }

    /** The country (ISO 3166 code) by its name in the device's language. */
    private fun showCountry(country: String?) {
        // For example, "NL" with an English default locale shows "Netherlands". A null country
        // shows an empty text.
        countryView.text = country?.let { code ->
            Locale("", code).getDisplayCountry(Locale.getDefault()).ifEmpty { code }
        } ?: ""
    }

    private companion object {
        /**
         * Request code that ties onActivityResult to the idd picker started by requestIddCode.
         */
        const val REQUEST_IDD_CODE = 1
    }
}
