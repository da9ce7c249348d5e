package com.vallelix.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.activitycontrol.LockoutActivity
import com.vallelix.feature.activitycontrol.usecase.LockoutModel
import com.vallelix.feature.featureannouncements.FeatureAnnouncementsActivity
import com.vallelix.storage.repository.network.NetworkRepository
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.ConsentPrompt
import com.vallelix.usecase.FeatureAnnouncementAvailability
import com.vallelix.util.FeatureToggle
import com.vallelix.util.NavigationUtils
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import dagger.android.AndroidInjection
import java.time.ZoneId
import javax.inject.Inject
import nl.vallelix.mytao.R

/**
 * The home screen of the chosen network: a toolbar, the tabs timeline, tasks, chats, alerts and more, and the
 * floating action button of the shown tab. On creation it loads the network's aggregate, which stores the network
 * and the user's profile in the local database that the tabs observe. It sends the user to the lockout screen when he
 * went over the daily usage limit, and asks for consent to tracking when the network wants it and he never answered.
 *
 * The tabs talk to it through the [FragmentBridgeViewModel]: they post their [ActivityConfiguration] under their
 * destination id (the ids of the tab menu, e.g. `R.id.tasksScreen`), and get the FAB taps, key events, back presses
 * they take over, and activity results from it.
 */
class MainActivity : ReactNativeBaseActivity(), BridgeViewModel, ActivityConfigurationReceiver {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var networkRepository: NetworkRepository

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var customMenuService: com.vallelix.service.CustomMenuService

    @Inject
    lateinit var realtimeSession: com.vallelix.service.RealtimeSession

    @Inject
    lateinit var trackingRepository: com.vallelix.storage.repository.TrackingRepository

    @Inject
    lateinit var badgeService: com.vallelix.service.BadgeService

    @Inject
    lateinit var platformAnnouncementBanner: com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementBanner

    private lateinit var viewModel: MainActivityViewModel
    private lateinit var fragmentBridgeViewModel: FragmentBridgeViewModel

    private lateinit var toolbar: Toolbar
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var fab: FloatingActionButton

    private lateinit var networkEid: String
    private var networkName: String? = null

    private var selectedTabId = R.id.timelineScreen
    private var configurations: Map<Int, ActivityConfiguration> = emptyMap()
    private var fabState: FabState = FabState.NONE
    private var isSearchShown = false
    private var isLockoutShown = false
    private var isFeatureAnnouncementShown = false

    // Reads the one-time results of the view model: each is delivered once to this activity instance
    private val oneShotConsumer = UiStateWithIdDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val chosenNetworkEid = intent.getStringExtra(Extra.NETWORK_EID) ?: sharedStorageUtils.networkEid
        if (chosenNetworkEid == null) {
            // No network chosen (anymore): the chooser comes first
            NavigationUtils.openSelectNetworkOrMainActivity(this, intent.getParcelableExtra<Parcelable>(Extra.PUSH_MESSAGE))
            finish()
            return
        }
        networkEid = chosenNetworkEid
        if (sharedStorageUtils.networkEid != networkEid) {
            sharedStorageUtils.setNetworkEid(networkEid)
        }

        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
        bottomNavigation = findViewById(R.id.main_bottom_navigation)
        badgeService.addListener(badgeListener)
        fab = findViewById(R.id.main_fab)
        fab.setOnClickListener { onFabTapped() }
        // The more tab's realtime parts: a changed custom menu, the platform announcement banner
        customMenuService.subscribe(networkEid)
        platformAnnouncementBanner.attach(this, findViewById(R.id.platformBanner))

        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel = viewModelProvider.get(MainActivityViewModel::class.java)
        fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel::class.java)

        savedInstanceState?.let {
            selectedTabId = it.getInt(STATE_SELECTED_TAB, selectedTabId)
            isFeatureAnnouncementShown = it.getBoolean(STATE_FEATURE_ANNOUNCEMENT_SHOWN)
            networkName = it.getString(STATE_NETWORK_NAME)
        }

        // Select before the listeners are set: the first tab is shown below, whether restored or new
        bottomNavigation.selectedItemId = selectedTabId
        showTab(selectedTabId)
        bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        bottomNavigation.setOnItemReselectedListener { item -> onTabReselected(item.itemId) }

        fragmentBridgeViewModel.observeNavigationConfiguration(this) { configurationsByDestination ->
            configurations = configurationsByDestination
            renderConfiguration()
        }
        observeViewModel()

        if (savedInstanceState == null) {
            loadNetworkAggregate()
            openPushTarget(intent.getParcelableExtra(Extra.PUSH_MESSAGE))
        } else {
            renderConfiguration()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_TAB, selectedTabId)
        outState.putString(STATE_NETWORK_NAME, networkName)
        outState.putBoolean(STATE_FEATURE_ANNOUNCEMENT_SHOWN, isFeatureAnnouncementShown)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isSearchShown) {
            menuInflater.inflate(R.menu.main_search, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // A tab with a navigation graph goes back within it; its shown screen may take the back press itself
        val tabNavigation = (currentTabFragment() as? androidx.navigation.fragment.NavHostFragment)?.navController
        val destinationId = tabNavigation?.currentDestination?.id ?: selectedTabId
        if (fragmentBridgeViewModel.isDestinationOverridingBackPress(destinationId)) {
            fragmentBridgeViewModel.onBackPressed(destinationId)
            return
        }
        if ((currentTabFragment() as? FragmentContainerActionListener)?.onBackPressed() == true) return
        if (tabNavigation?.popBackStack() == true) return
        invokeDefaultOnBackPressed()
    }

    /** Back that no tab took, nor the JS side of the inbox tab: another tab leads to the home tab first. */
    override fun invokeDefaultOnBackPressed() {
        if (selectedTabId != HOME_TAB_ID) {
            bottomNavigation.selectedItemId = HOME_TAB_ID
            return
        }
        super.invokeDefaultOnBackPressed()
    }

    // The home tab's search action opens the global search; other tabs handle the action themselves
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId == R.id.action_search && selectedTabId == HOME_TAB_ID) {
            startActivity(com.vallelix.feature.search.global.GlobalSearchActivity.getIntent(this))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        fragmentBridgeViewModel.onKeyUp(keyCode)
        return super.onKeyUp(keyCode, event)
    }

    // Results also reach the tabs that listen through the FragmentBridgeViewModel
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragmentBridgeViewModel.onActivityResult(requestCode, resultCode, data)
    }

    /** A shown tab hands its configuration here when asked through [FragmentContainerActionListener.onUpdateRequired]. */
    override fun update(configuration: ActivityConfiguration) {
        fragmentBridgeViewModel.updateActivityConfiguration(selectedTabId, configuration)
    }

    // ===== Network =====

    private fun loadNetworkAggregate() {
        networkRepository.getNetworkAggregate(
            networkEid,
            ZoneId.systemDefault().id,
            { aggregate ->
                networkName = aggregate.network.name
                realtimeSession.start(aggregate.networkProfile.eid, aggregate.network)
                // Analytics follow what the server says may be tracked of the user
                trackingRepository.saveTrackingEntry(aggregate.network.endUserMetaData.trackingInfo?.mixpanel)
                showAlertsBadge(aggregate.network.endUserMetaData.numUnreadAlertsCoalesced)
                // The network is stored now: the shown tab loads again what needs it (the timeline's compose options)
                (currentTabFragment() as? FragmentContainerActionListener)?.onShown()
                renderConfiguration()
                // The profile is stored now, so the consent question can be answered
                viewModel.checkTrackingConsent()
            },
            { throwable -> ErrorHandler.handleError(this, throwable) }
        )
    }

    /** A tapped push of a conversation opens that conversation over the home screen. */
    private fun openPushTarget(message: com.urbanairship.push.PushMessage?) {
        val push = message?.pushBundle ?: return
        val conversationEid = push.getString("conversationEID")
        if (push.getString("type") == "conversation" && conversationEid != null) {
            startActivity(ConversationActivity.getStartIntent(this, networkEid, conversationEid))
        }
    }

    /** The unread alerts on the alerts tab, as the network's aggregate and then the alerts channel count them; the unread chats on the inbox tab. */
    private val badgeListener = com.vallelix.service.BadgeService.Listener { network ->
        runOnUiThread {
            showAlertsBadge(network.endUserMetaData.numUnreadAlertsCoalesced)
            showBadge(R.id.inboxScreen, network.endUserMetaData.numUnreadConversations)
        }
    }

    override fun onDestroy() {
        badgeService.removeListener(badgeListener)
        super.onDestroy()
    }

    private fun showAlertsBadge(count: Int) = showBadge(R.id.alertsScreen, count)

    private fun showBadge(tab: Int, count: Int) {
        if (count > 0) bottomNavigation.getOrCreateBadge(tab).number = count else bottomNavigation.removeBadge(tab)
    }

    // ===== View model =====

    private fun observeViewModel() {
        viewModel.featureAnnouncementLiveData.observe(this) { toggle ->
            val isAvailable = toggle is FeatureToggle.Enabled && toggle.value == FeatureAnnouncementAvailability.AVAILABLE
            // A new feature announcement is shown once, and marked on the "more" tab
            if (isAvailable) {
                bottomNavigation.getOrCreateBadge(R.id.moreScreen).isVisible = true
                if (!isFeatureAnnouncementShown) {
                    isFeatureAnnouncementShown = true
                    startActivity(FeatureAnnouncementsActivity.getIntent(this, networkEid))
                }
            } else {
                bottomNavigation.removeBadge(R.id.moreScreen)
            }
        }
        viewModel.userLockedOut.observe(this) { lockout -> onLockoutChanged(lockout) }
        viewModel.checkTrackingConsent.observe(this) { oneShot ->
            when (val result = oneShot.get(oneShotConsumer)) {
                is MainActivityViewModel.CheckTrackingConsentResult.Success -> {
                    val toggle = result.trackingToggle
                    if (toggle is FeatureToggle.Enabled && toggle.value == ConsentPrompt.ASK_CONSENT) {
                        showTrackingConsentDialog()
                    }
                }
                is MainActivityViewModel.CheckTrackingConsentResult.Error -> ErrorHandler.handleError(this, result.throwable)
                null -> Unit
            }
        }
        viewModel.acceptTrackingConsent.observe(this) { oneShot ->
            val result = oneShot.get(oneShotConsumer)
            if (result is MainActivityViewModel.AcceptTrackingConsentResult.Error) {
                ErrorHandler.handleError(this, result.throwable)
            }
        }
    }

    private fun onLockoutChanged(lockout: LockoutModel) {
        if (lockout.isUserLockedOut && !isLockoutShown) {
            isLockoutShown = true
            startActivity(LockoutActivity.getIntent(this, lockout.networkEid, lockout.userEid))
        } else if (!lockout.isUserLockedOut) {
            isLockoutShown = false
        }
    }

    private fun showTrackingConsentDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.TRACKING_CONSENT_TITLE)
            .setMessage(R.string.TRACKING_CONSENT_MESSAGE)
            .setCancelable(false)
            .setPositiveButton(R.string.TRACKING_CONSENT_ACCEPT) { _, _ -> viewModel.acceptTrackingConsent(networkEid, true) }
            .setNegativeButton(R.string.TRACKING_CONSENT_DECLINE) { _, _ -> viewModel.acceptTrackingConsent(networkEid, false) }
            .show()
    }

    // ===== Tabs =====

    /**
     * The fragment of a tab, created the first time the tab is shown. The tabs' fragments join the build one by one;
     * a tab without a fragment leaves the content empty.
     */
    private fun createTabFragment(tabId: Int): Fragment? = when (tabId) {
        R.id.moreScreen -> com.vallelix.feature.moremenu.MoreMenuFragment()
        R.id.timelineScreen -> com.vallelix.ui.fragments.TimelineFragment.newInstance()
        R.id.alertsScreen -> com.vallelix.feature.alerts.AlertsFragment()
        R.id.tasksScreen -> androidx.navigation.fragment.NavHostFragment.create(R.xml.tasks_navigation)
        // The chat inbox of the React Native app, as InboxActivity shows it
        R.id.inboxScreen -> com.vallelix.ui.fragments.ReactNativeFragment.newInstance(
            androidx.core.os.bundleOf("screen" to InboxActivity.SCREEN_NAME, "networkId" to networkEid))
        else -> null
    }

    private fun showTab(tabId: Int) {
        val fragmentManager = supportFragmentManager
        val tag = tabTag(tabId)
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments
            .filter { it.id == R.id.main_content && it.tag != tag && !it.isHidden }
            .forEach { transaction.hide(it) }
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            fragment = createTabFragment(tabId)
            fragment?.let { transaction.add(R.id.main_content, it, tag) }
        }
        transaction.commitNow()

        selectedTabId = tabId
        (fragment as? FragmentContainerActionListener)?.let {
            it.onShown()
            it.onUpdateRequired(this)
        }
        renderConfiguration()
    }

    private fun onTabReselected(tabId: Int) {
        fragmentBridgeViewModel.onReshown(tabId)
        (currentTabFragment() as? FragmentContainerActionListener)?.onReshown()
    }

    private fun currentTabFragment(): Fragment? = supportFragmentManager.findFragmentByTag(tabTag(selectedTabId))

    private fun tabTag(tabId: Int) = "$TAB_TAG_PREFIX$tabId"

    // ===== Toolbar and FAB =====

    /** Presents the shown tab as it asked; a tab that did not ask shows the network's name. */
    private fun renderConfiguration() {
        val configuration = configurations[selectedTabId]

        toolbar.isVisible = configuration?.hideToolbar != true
        supportActionBar?.title = configuration?.title ?: networkName.orEmpty()
        val elevationDp = configuration?.toolbarElevation ?: DEFAULT_TOOLBAR_ELEVATION_DP
        ViewCompat.setElevation(toolbar, elevationDp * resources.displayMetrics.density)

        val showSearch = configuration?.showSearch == true
        if (showSearch != isSearchShown) {
            isSearchShown = showSearch
            invalidateOptionsMenu()
        }

        fabState = configuration?.fabState ?: FabState.NONE
        when (val state = fabState) {
            FabState.NONE -> fab.hide()
            is FabState.SINGLE -> {
                fab.contentDescription = getString(fabActionLabel(state.action))
                fab.show()
            }
            is FabState.MULTIPLE -> {
                fab.contentDescription = null
                fab.show()
            }
        }
    }

    private fun onFabTapped() {
        when (val state = fabState) {
            FabState.NONE -> Unit
            is FabState.SINGLE -> fragmentBridgeViewModel.onFabClicked(state.action)
            is FabState.MULTIPLE -> showFabActionChooser(state.actions)
        }
    }

    private fun showFabActionChooser(actions: List<FabAction>) {
        val popup = PopupMenu(this, fab)
        actions.forEachIndexed { index, action ->
            popup.menu.add(Menu.NONE, action.ordinal, index, fabActionLabel(action))
        }
        popup.setOnMenuItemClickListener { item: MenuItem ->
            fragmentBridgeViewModel.onFabClicked(FabAction.values()[item.itemId])
            true
        }
        popup.show()
    }

    private fun fabActionLabel(action: FabAction): Int = when (action) {
        FabAction.UPDATE -> R.string.FAB_ACTION_UPDATE
        FabAction.NEWS -> R.string.FAB_ACTION_NEWS
        FabAction.POLL -> R.string.FAB_ACTION_POLL
        FabAction.START_CHAT -> R.string.FAB_ACTION_START_CHAT
        FabAction.CONVERSATION -> R.string.FAB_ACTION_CONVERSATION
        FabAction.ADD -> R.string.FAB_ACTION_ADD
    }

    private companion object {
        const val STATE_SELECTED_TAB = "main_selected_tab"
        const val STATE_NETWORK_NAME = "main_network_name"
        const val STATE_FEATURE_ANNOUNCEMENT_SHOWN = "main_feature_announcement_shown"
        const val TAB_TAG_PREFIX = "main_tab_"

        val HOME_TAB_ID = R.id.timelineScreen

        // The toolbar's shadow when the shown tab does not put tabs of its own right below it
        const val DEFAULT_TOOLBAR_ELEVATION_DP = 4f
    }
}
