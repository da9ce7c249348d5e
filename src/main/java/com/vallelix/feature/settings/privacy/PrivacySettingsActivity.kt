/*
 * Binds PrivacySettingsViewModel's state to two switches, a progress view and an error view, and
 * sends switch changes back with the network eid taken from the intent. The first load runs at the
 * end of onCreate, after the state observer is attached. Tapping the error view runs the load
 * again.
 */
package com.vallelix.feature.settings.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.vallelix.ui.activities.Extra
import com.vallelix.viewmodel.privacy.PrivacySettingsState
import dagger.android.AndroidInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** Privacy settings: show the primary e-mail address to the network, and share usage data. */
class PrivacySettingsActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PrivacySettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before anything can use
        // it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_settings)
        setTitle(R.string.PRIVACY_SETTINGS_TITLE)
        val networkEid = intent.getStringExtra(Extra.NETWORK_EID).orEmpty()
        viewModel = ViewModelProvider(this, viewModelFactory)[PrivacySettingsViewModel::class.java]
        val showEmail = findViewById<CompoundButton>(R.id.privacyShowEmail)
        val shareUsage = findViewById<CompoundButton>(R.id.privacyShareUsageData)
        val progress = findViewById<View>(R.id.privacyProgress)
        val error = findViewById<View>(R.id.privacyError)
        val showEmailListener = CompoundButton.OnCheckedChangeListener { _, checked -> viewModel.updateShareEmail(networkEid, checked) }
        val shareUsageListener = CompoundButton.OnCheckedChangeListener { _, checked -> viewModel.updateShareUsageData(networkEid, checked) }
        viewModel.observeUiState(this) { state ->
            progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            error.visibility = if (state.hasError) View.VISIBLE else View.GONE
            // The listeners are detached while isChecked is set from state and reattached at the
            // end. This way, showing a state never calls updateShareEmail or updateShareUsageData
            // to send the same value back.
            showEmail.setOnCheckedChangeListener(null)
            shareUsage.setOnCheckedChangeListener(null)
            // The e-mail switch can't be used while its status is UNKNOWN, and it is unchecked
            // then too, since only CHECKED checks it.
            showEmail.isEnabled = state.emailStatus != PrivacySettingsState.CheckedStatus.UNKNOWN
            showEmail.isChecked = state.emailStatus == PrivacySettingsState.CheckedStatus.CHECKED
            // When tracking isn't visible, the usage switch is hidden rather than disabled, and
            // its checked state is still set.
            shareUsage.visibility = if (state.isTrackingVisible) View.VISIBLE else View.GONE
            shareUsage.isChecked = state.usageDataStatus == PrivacySettingsState.CheckedStatus.CHECKED
            showEmail.setOnCheckedChangeListener(showEmailListener)
            shareUsage.setOnCheckedChangeListener(shareUsageListener)
            state.shot.get(state)?.let { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() }
        }
        error.setOnClickListener { viewModel.loadSettings(networkEid) }
        viewModel.loadSettings(networkEid)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, networkEid: String): Intent =
            Intent(context, PrivacySettingsActivity::class.java).putExtra(Extra.NETWORK_EID, networkEid)
    }
}
