/*
 * Shows the user's networks and enters one once its access preconditions are met. The presenter is
 * bound in onStart and unbound in onStop, so it drives this view only while the screen is visible.
 * It calls back through the SelectNetworkView methods to show loading, list, empty or retry
 * states. It also asks for the set-password screen or a legal dialog. Their results come back
 * through the activity-result launcher and the fragment result listeners, which both hand the
 * network EID to presenter.onPreconditionResult. openTimeline stores the chosen EID, opens the
 * next screen and finishes this one.
 */
package com.vallelix.ui.activities

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.NetworkListAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.legaldocuments.PrivacyStatementDialogFragment
import com.vallelix.feature.legaldocuments.TosDialogFragment
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.service.NavigationService
import com.vallelix.util.NavigationUtils
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * Lists the user's networks and enters the chosen one (on its own when there is only one), after the access
 * preconditions of the network are met: a new password instead of a temporary one, the terms of use, the privacy
 * statement.
 */
class SelectNetworkActivity : AppCompatActivity(), SelectNetworkView {

    @Inject
    lateinit var presenter: SelectNetworkPresenter

    @Inject
    lateinit var navigationService: NavigationService

    /**
     * Keeps the chosen network EID and the pending-terms flag for later screens.
     */
    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var noNetworksView: TextView
    private lateinit var retryLayout: View

    // How many networks the last loaded list had; without any there is no network to go back to
    private var networkCount = 0

    /**
     * Registered as a field initializer because result launchers must exist before the activity
     * reaches STARTED. A cancelled set-password screen, or one that returns no EID, leaves the
     * user on the chooser without calling the presenter.
     */
    private val setPasswordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val networkEid = result.data?.getStringExtra(Extra.NETWORK_EID)
        if (result.resultCode == Activity.RESULT_OK && networkEid != null) {
            presenter.onPreconditionResult(networkEid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the presenter and storage are set before the
        // framework restores anything that could use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_network)

        toolbar = findViewById(R.id.select_network_toolbar)
        setSupportActionBar(toolbar)
        recyclerView = findViewById(R.id.select_network_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        progressBar = findViewById(R.id.select_network_progress)
        noNetworksView = findViewById(R.id.select_network_no_networks)
        retryLayout = findViewById(R.id.select_network_retry_layout)
        findViewById<Button>(R.id.select_network_retry_button).setOnClickListener {
            // The retry layout is hidden at once; setLoadingVisible(true) from the presenter would
            // hide it anyway.
            retryLayout.visibility = View.GONE
            presenter.onRetryClicked()
        }
        // The first call runs with networkCount still 0, so Up stays hidden until a list with
        // networks has been stored.
        updateHomeButton()

        // The legal document dialogs report here when the user accepted; the presenter then enters the network
        supportFragmentManager.setFragmentResultListener(TosDialogFragment.REQUEST_KEY, this) { _, result ->
            result.getString(Extra.NETWORK_EID)?.let { presenter.onPreconditionResult(it) }
        }
        supportFragmentManager.setFragmentResultListener(PrivacyStatementDialogFragment.REQUEST_KEY, this) { _, result ->
            result.getString(Extra.NETWORK_EID)?.let { presenter.onPreconditionResult(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set before bind so the presenter knows whether it may auto-enter before it first drives
        // the view. For example, the extra set to true gives isAutoRedirectEnabled = false.
        presenter.setProperties(isAutoRedirectEnabled = !intent.getBooleanExtra(EXTRA_IS_SWITCHING_NETWORK, false))
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding before super.onStop keeps the presenter from calling into a view that is no
        // longer started.
        presenter.unbind()
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds a plain menu item with no icon, under the fixed id MENU_ITEM_LOG_OUT.
        menu.add(Menu.NONE, MENU_ITEM_LOG_OUT, Menu.NONE, R.string.SELECT_NETWORK_LOG_OUT)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The presenter decides what Up means; it may answer with navigateUp.
            presenter.onHomeClicked()
            true
        }
        MENU_ITEM_LOG_OUT -> {
            presenter.onLogoutClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /** A tap on a row of [NetworkListAdapter]. */
    fun onNetworkSelected(network: NetworkResponse) {
        // Only the EID goes to the presenter; it looks the network up itself.
        presenter.onNetworkSelected(network.eid)
    }

    // ===== SelectNetworkView =====

    override fun setLoadingVisible(isVisible: Boolean) {
        // Showing the spinner also hides the retry and empty views, but hiding it changes nothing
        // else; the next show call sets them.
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            retryLayout.visibility = View.GONE
            noNetworksView.visibility = View.GONE
        }
    }

    override fun storeNetworkCount(networks: List<NetworkResponse>) {
        networkCount = networks.size
        updateHomeButton()
    }

    override fun showNetworks(networks: List<NetworkResponse>) {
        retryLayout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        // A new adapter is built each time, so the list always shows exactly the given networks.
        recyclerView.adapter = NetworkListAdapter(this, networks)
    }

    /**
     * The retry layout is left alone here; setLoadingVisible(true) or showNetworks hides it.
     */
    override fun showNoNetworks() {
        recyclerView.visibility = View.GONE
        noNetworksView.visibility = View.VISIBLE
    }

    override fun showRetryLayout() {
        recyclerView.visibility = View.GONE
        noNetworksView.visibility = View.GONE
        retryLayout.visibility = View.VISIBLE
    }

    override fun showConnectionError() {
        // The error handler gets a callback that starts the same reload as the retry button.
        ErrorHandler.handleNoConnectionError(this) { presenter.onRetryClicked() }
    }

    override fun showAuthenticationError() {
        Toast.makeText(applicationContext, R.string.ERROR_SESSION_EXPIRED, Toast.LENGTH_LONG).show()
    }

    /**
     * callingActivity is non-null only when this screen was started for a result.
     */
    override fun hasCallingActivity(): Boolean = callingActivity != null

    override fun updateNetworkColors(network: NetworkResponse) {
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
        NetworkColorUtils.setDefaultProgressBarColor(progressBar)
    }

    override fun openSetPasswordActivity(network: NetworkResponse) {
        // The result comes back through setPasswordLauncher above.
        setPasswordLauncher.launch(SetPasswordActivity.getIntent(this, network.eid, network.name))
    }

    override fun storePendingTermsAvailable() {
        sharedStorageUtils.storeIsTermsPending(true)
    }

    override fun displayTermsDialog(network: NetworkResponse) {
        // The tag check keeps a single dialog when the presenter asks again, for example after a
        // new bind in onStart. With isCancelable false, back and outside taps do not close it.
        if (supportFragmentManager.findFragmentByTag(TosDialogFragment.TAG) != null) return
        TosDialogFragment.getInstance(network.eid, network.name).apply {
            isCancelable = false
        }.show(supportFragmentManager, TosDialogFragment.TAG)
    }

    override fun displayPrivacyDialog(network: NetworkResponse) {
        // Same single-instance rule as the terms dialog, under its own tag.
        if (supportFragmentManager.findFragmentByTag(PrivacyStatementDialogFragment.TAG) != null) return
        PrivacyStatementDialogFragment.getInstance(network.eid, network.name, network.privacyStatement).apply {
            isCancelable = false
        }.show(supportFragmentManager, PrivacyStatementDialogFragment.TAG)
    }

    override fun openTimeline(networkEid: String) {
        // The EID is stored before navigating, and any push message from the launching intent is
        // passed along. finish() takes the chooser off the back stack.
        sharedStorageUtils.setNetworkEid(networkEid)
        NavigationUtils.openSelectNetworkOrMainActivity(this, intent.getParcelableExtra<Parcelable>(Extra.PUSH_MESSAGE))
        finish()
    }

    override fun logOut() {
        navigationService.logOut()
    }

    override fun navigateUp() {
        finish()
    }

    // Up leads back to the screen that opened the chooser, as long as there is a network to go back to
    private fun updateHomeButton() {
        // For example, a chooser started for a result with two networks shows Up, and one started
        // plainly never does.
        supportActionBar?.setDisplayHomeAsUpEnabled(hasCallingActivity() && networkCount > 0)
    }

    companion object {
        /** Set when the user opened the chooser to change networks: then a single network is not entered on its own. */
        const val EXTRA_IS_SWITCHING_NETWORK = "is_switching_network"

        /**
         * Menu.FIRST is the first id value the menu constants offer for app items.
         */
        private const val MENU_ITEM_LOG_OUT = Menu.FIRST
    }
}
