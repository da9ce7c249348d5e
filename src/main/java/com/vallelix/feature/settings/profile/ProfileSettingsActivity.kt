/*
 * Hosts the two profile tabs in a ViewPager and wires them to ProfileSettingsViewModel. onCreate
 * reads the required network eid, builds the toolbar and pager, attaches the state and event
 * observers, and then calls init. render handles the loading and saved states, while onEvent shows
 * messages, pickers and errors. Chosen birthdays, countries and languages go back to the
 * ViewModel. Save is disabled while loading.
 */
package com.vallelix.feature.settings.profile

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.settings.profile.selection.CountryCodeSelectionActivity
import com.vallelix.feature.settings.profile.selection.LanguageSelectionActivity
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.state.UiState
import com.vallelix.util.NetworkUtils
import dagger.android.AndroidInjection
import java.time.LocalDate
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * Edits the profile of the signed-in user in two tabs: [ProfileInfoFragment] (name, job title, birthday, languages)
 * and [ProfileContactInfoFragment] (e-mail addresses, phone numbers, address); "save" sends both to the server.
 */
class ProfileSettingsActivity : AppCompatActivity() {

    /**
     * Set by AndroidInjection.inject, which runs before super.onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ProfileSettingsViewModel
    private lateinit var progressView: View

    /**
     * Copy of the last Loading state; onPrepareOptionsMenu reads it to enable or disable save.
     */
    private var isLoading = false
    /**
     * The snackbar currently on screen, if any, is kept so that repeated no-connection events
     * don't stack and a hide can dismiss it.
     */
    private var noConnectionSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_settings)

        // A missing network eid throws IllegalArgumentException with this message, and the
        // activity fails to start.
        val networkEid = requireNotNull(intent.getStringExtra(Extra.NETWORK_EID)) {
            "ProfileSettingsActivity needs ${Extra.NETWORK_EID}"
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.profile_settings_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.PROFILE_SETTINGS_TITLE)

        progressView = findViewById(R.id.profile_settings_progress)
        val pager = findViewById<ViewPager>(R.id.profile_settings_pager)
        pager.adapter = PagesAdapter(supportFragmentManager)
        // The tabs take their titles from PagesAdapter.getPageTitle.
        findViewById<TabLayout>(R.id.profile_settings_tabs).setupWithViewPager(pager)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileSettingsViewModel::class.java)
        // Observers are attached before init(networkEid) starts the work they report on.
        viewModel.observeUiState(this, Observer { render(it) })
        viewModel.observeEvents(this, EventObserver { onEvent(it) })
        viewModel.init(networkEid)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile_settings, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // This runs after each invalidateOptionsMenu call from render, so save is disabled exactly
        // while loading.
        menu.findItem(R.id.action_save)?.isEnabled = !isLoading
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        // flushEntries runs on every ProfileContactInfoFragment the fragment manager holds, and
        // onSaveClicked runs only afterwards; swapping the two would save without the latest
        // entries.
        R.id.action_save -> {
            // edits of e-mail addresses and phone numbers reach the ViewModel with a delay: hand them over now
            supportFragmentManager.fragments
                .filterIsInstance<ProfileContactInfoFragment>()
                .forEach { it.flushEntries() }
            viewModel.onSaveClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Only Loading and Saved are handled here; other UiState types match no branch and are
     * ignored.
     */
    private fun render(state: UiState) {
        when (state) {
            is ProfileSettingsUiState.Loading -> {
                isLoading = state.isLoading
                progressView.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                invalidateOptionsMenu()
            }
            is ProfileSettingsUiState.Saved -> {
                Toast.makeText(this, R.string.PROFILE_SETTINGS_SAVED, Toast.LENGTH_SHORT).show()
                // RESULT_OK tells the caller that the profile was saved before the activity
                // closes.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun onEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.NoConnectionMessage -> showNoConnection(event.isVisible)
            is ProfileEvent.InvalidEmailMessage ->
                Toast.makeText(this, getString(R.string.PROFILE_SETTINGS_INVALID_EMAIL, event.value), Toast.LENGTH_LONG)
                    .show()
            is ProfileEvent.InvalidFieldsMessage ->
                Toast.makeText(
                    this,
                    resources.getQuantityString(R.plurals.PROFILE_SETTINGS_INVALID_FIELDS, event.count, event.count),
                    Toast.LENGTH_LONG
                ).show()
            is ProfileEvent.BirthdayPicker -> showBirthdayPicker(event.birthday)
            is ProfileEvent.CountryPicker ->
                startActivityForResult(CountryCodeSelectionActivity.newIntent(this, event.country), REQUEST_COUNTRY)
            is ProfileEvent.LanguagePicker ->
                startActivityForResult(
                    LanguageSelectionActivity.newIntent(this, event.languages.orEmpty()),
                    REQUEST_LANGUAGES
                )
            is ProfileEvent.Error -> {
                // The error is reported in every case, but the activity closes only when the event
                // asks for it.
                ErrorHandler.handleError(this, event.throwable)
                if (event.finishActivity) finish()
            }
        }
    }

    /**
     * Example: two visible events in a row show one snackbar, since the second finds it shown or
     * queued. A hide dismisses it and clears the reference, so the next visible event builds a new
     * one.
     */
    private fun showNoConnection(isVisible: Boolean) {
        if (isVisible) {
            if (noConnectionSnackbar?.isShownOrQueued != true) {
                noConnectionSnackbar = NetworkUtils.showNoConnectionSnackbar(this, null)
            }
        } else {
            noConnectionSnackbar?.dismiss()
            noConnectionSnackbar = null
        }
    }

    private fun showBirthdayPicker(birthday: LocalDate?) {
        // With no birthday yet, the picker opens on today's date.
        val shown = birthday ?: LocalDate.now()
        DatePickerDialog(
            this,
            { _, year, month, dayOfMonth -> viewModel.onBirthdaySelected(LocalDate.of(year, month + 1, dayOfMonth)) },
            shown.year,
            shown.monthValue - 1,
            shown.dayOfMonth
        ).apply {
            // Dates after now can't be picked, so a birthday is never in the future.
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data change nothing, and a missing extra is
        // skipped as well.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_COUNTRY -> data.getStringExtra(Extra.SELECTED_COUNTRY)?.let { viewModel.onCountrySelected(it) }
            REQUEST_LANGUAGES ->
                data.getStringArrayListExtra(Extra.SELECTED_LANGUAGES)?.let { viewModel.onLanguagesSelected(it) }
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the other
     * page stays at most STARTED.
     */
    private inner class PagesAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = PAGE_COUNT

        /**
         * Position 0 is the info page and any other position is the contact page; PAGE_COUNT
         * limits positions to 0 and 1.
         */
        override fun getItem(position: Int): Fragment =
            if (position == PAGE_INFO) ProfileInfoFragment() else ProfileContactInfoFragment()

        override fun getPageTitle(position: Int): CharSequence = getString(
            if (position == PAGE_INFO) R.string.PROFILE_SETTINGS_TAB_INFO else R.string.PROFILE_SETTINGS_TAB_CONTACT_INFO
        )
    }

    companion object {
        private const val PAGE_COUNT = 2
        private const val PAGE_INFO = 0
        /**
         * Request codes for startActivityForResult; onActivityResult tells the two pickers apart
         * by them.
         */
        private const val REQUEST_COUNTRY = 1
        private const val REQUEST_LANGUAGES = 2

        /**
         * Network eid is the only extra the activity needs; without it, onCreate fails.
         */
        @JvmStatic
        fun newIntent(context: Context, networkEid: String): Intent =
            Intent(context, ProfileSettingsActivity::class.java).putExtra(Extra.NETWORK_EID, networkEid)
    }
}
