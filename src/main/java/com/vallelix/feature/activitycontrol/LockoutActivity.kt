/*
 * Blocks the app behind a screen until the user accepts the network's activity-control statement.
 * The activity reads the network and user ids from its intent and turns button clicks into load,
 * read and accept calls on LockoutViewModel. It redraws itself from every LockoutUiState it
 * observes, and finishes once a state reports the statement accepted. A new intent for another
 * network reloads the statement in the same instance.
 */
package com.vallelix.feature.activitycontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.activities.Extra
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * Shown when the user went over the daily usage limit of the network: he can use the app again once he has accepted
 * the activity-control statement.
 */
class LockoutActivity : AppCompatActivity(), Observer<LockoutUiState> {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    private lateinit var viewModel: LockoutViewModel

    private lateinit var contentView: View
    private lateinit var statementNameView: TextView
    private lateinit var readButton: Button
    private lateinit var acceptButton: Button
    private lateinit var progressView: View
    private lateinit var errorLayout: View
    private lateinit var errorView: TextView

    /**
     * Read from the current intent on every access, so after setIntent in onNewIntent it yields
     * the new value; a missing extra throws IllegalArgumentException.
     */
    private val networkEid: String
        get() = requireNotNull(intent.getStringExtra(Extra.NETWORK_EID)) { "LockoutActivity needs ${Extra.NETWORK_EID}" }

    private val userEid: String
        get() = requireNotNull(intent.getStringExtra(Extra.USER_EID)) { "LockoutActivity needs ${Extra.USER_EID}" }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockout)

        contentView = findViewById(R.id.lockout_content)
        statementNameView = findViewById(R.id.lockout_statement_name)
        readButton = findViewById(R.id.lockout_read_button)
        acceptButton = findViewById(R.id.lockout_accept_button)
        progressView = findViewById(R.id.lockout_progress)
        errorLayout = findViewById(R.id.lockout_error_layout)
        errorView = findViewById(R.id.lockout_error)

        viewModel = ViewModelProvider(this, viewModelsFactory).get(LockoutViewModel::class.java)

        readButton.setOnClickListener {
            viewModel.uiState.value?.statementUrl?.let { viewModel.readStatement(it) }
        }
        acceptButton.setOnClickListener { viewModel.acceptStatement(networkEid, userEid) }
        findViewById<View>(R.id.lockout_retry_button).setOnClickListener { viewModel.loadStatement(networkEid) }

        viewModel.observeUiState(this, this)

        // The load is skipped only when saved state and a retained non-configuration instance both
        // exist, as after a configuration change, where the ViewModel and its state survive; a
        // first start or a recreated process loads again.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) {
            viewModel.loadStatement(networkEid)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Captured before setIntent, because the networkEid getter reads whatever intent is
        // current.
        val previousNetworkEid = networkEid
        setIntent(intent)
        if (networkEid != previousNetworkEid) {
            viewModel.loadStatement(networkEid)
        }
    }

    /** Going back must not show the app behind the lockout: the app goes to the background instead. */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    /**
     * Finishing on acceptance comes first, so an accepted state never redraws the views of a
     * closing screen.
     */
    override fun onChanged(state: LockoutUiState?) {
        if (state == null) return

        if (state.isStatementAccepted) {
            finish()
            return
        }

        val isLoaded = state.statementUrl != null
        // One progress view covers both the statement load and the acceptance request.
        progressView.visibility = if (state.isLoading || state.isAccepting) View.VISIBLE else View.GONE
        // Hidden while loading, so a retry removes the old error until the new load ends.
        errorLayout.visibility = if (state.errorMessage != null && !state.isLoading) View.VISIBLE else View.GONE
        errorView.text = state.errorMessage
        contentView.visibility = if (isLoaded) View.VISIBLE else View.GONE
        statementNameView.text = state.statementName
        readButton.isEnabled = isLoaded
        // Disabled while an acceptance runs, so a second tap cannot send it twice.
        acceptButton.isEnabled = isLoaded && !state.isAccepting

        // A non-null value from the acceptError one-shot goes to ErrorHandler; a null one leaves
        // the screen as drawn.
        state.acceptError.get(state)?.let { ErrorHandler.handleError(this, it) }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP makes a start while this screen is on top reach onNewIntent
         * instead of stacking a second lockout.
         */
        @JvmStatic
        fun getIntent(context: Context, networkEid: String, userEid: String): Intent =
            Intent(context, LockoutActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.USER_EID, userEid)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
