/*
 * Renders the more tab from the MoreMenuState that MoreMenuViewModel pushes: a profile header, and
 * a NavigationView menu rebuilt from the network's menu items plus three fixed entries. A tap goes
 * either to a fixed navigation action or, by menu id, to the stored MenuItemUiModel, whose target
 * picks a nav destination, an external link or a deep link into the tab's own NavHostFragment. The
 * child nav host's destination listener swaps visibility between the menu and the host, so any
 * screen other than the blank start screen hides the menu. As a FragmentContainerActionListener it
 * refreshes the menu when shown, pops back to the blank screen when reshown, and handles back
 * within its own stack.
 */
package com.vallelix.feature.moremenu

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.service.NavigationService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.menu.MenuRepository.MenuItems
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.ActivityConfigurationReceiver
import com.vallelix.ui.activities.FragmentContainerActionListener
import com.vallelix.ui.fragments.BlankFragmentDirections
import com.vallelix.ui.models.MenuItemUiModel
import com.vallelix.ui.models.MenuItemUiModel.Target
import com.vallelix.ui.navigation.toIntent
import com.vallelix.ui.view.FabAction
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.SubmitStatusUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.FontAwesome
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.viewBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.FragmentMoreBinding

/**
 * The "more" tab: the user's profile header and the network's menu (features, links, pages, apps). The screens the
 * menu opens are shown by the tab's own navigation host, over the menu; its start screen is blank.
 */
class MoreMenuFragment : Fragment(), Observer<MoreMenuState>, FragmentContainerActionListener {

    /**
     * Supplies the current network id; when it is null the menu is neither subscribed nor
     * refreshed, and navigation events are dropped.
     */
    @Inject lateinit var sharedStorageUtils: SharedStorageUtils
    @Inject lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    @Inject lateinit var dbHandler: IDBHandler
    @Inject lateinit var navigationService: NavigationService
    @Inject lateinit var submitStatusUseCase: SubmitStatusUseCase
    @Inject lateinit var analyticsWrapper: AnalyticsWrapper
    @Inject lateinit var fontAwesome: FontAwesome
    @Inject lateinit var listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase

    private val binding: FragmentMoreBinding by viewBinding(MoreMenuFragmentBindingClosure2)
    private lateinit var viewModel: MoreMenuViewModel
    /**
     * Menu ids mapped to their models as last rendered; any selection other than the three fixed
     * ids is looked up here, and an unknown id does nothing.
     */
    private var menuItems: Map<Int, MenuItemUiModel?> = emptyMap()
    /**
     * The state the menu was last built from, so onChanged can skip a rebuild when only other
     * fields change; null forces a rebuild.
     */
    private var renderedState: MoreMenuState? = null

    /**
     * Builds a new drawable on each read; it shows until a remote icon loads, or for good when an
     * item names no icon.
     */
    internal val menuItemIconPlaceholder: Drawable
        get() = fontAwesome.createDrawableFromName("circle-solid", ICON_DPS, ICON_TEXT_SIZE)

    /**
     * Looked up by id on every read, so it is null until onViewCreated has added the host; every
     * caller treats null as "do nothing".
     */
    private val navController: NavController?
        get() = (childFragmentManager.findFragmentById(R.id.moreNavHost) as? NavHostFragment)?.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to the fragment rather than its view, so the state outlives view recreation.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(MoreMenuViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the fragment manager has already restored the nav host, so a new one
        // is made only the first time; commitNow makes it findable by navController straight away.
        if (childFragmentManager.findFragmentById(R.id.moreNavHost) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.moreNavHost, NavHostFragment.create(R.xml.more_navigation))
                .commitNow()
        }
        // On the blank start screen the menu shows and the host is hidden; any other destination
        // reverses this.
        navController?.addOnDestinationChangedListener { _, destination, _ ->
            val showsScreen = destination.id != R.id.blankScreen
            binding.moreNavHost.isVisible = showsScreen
            binding.menuContainer.isVisible = !showsScreen
        }
        binding.profileHeader.setOnClickListener { viewModel.openProfile() }
        binding.navigationView.setNavigationItemSelectedListener { item ->
            onMenuItemSelected(item.itemId)
            // Returning false leaves the tapped item unchecked, so the menu keeps no lasting
            // selection.
            false
        }
        // A fresh view has an empty menu, so the first state it receives must rebuild the menu in
        // full.
        renderedState = null
        viewModel.observeUiState(viewLifecycleOwner, this)
        sharedStorageUtils.networkEid?.let {
            viewModel.subscribe(it)
            viewModel.refreshMenu(it)
        }
    }

    override fun onChanged(state: MoreMenuState?) {
        state ?: return
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
        state.showSnackbar.get(state)?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        state.askForStoragePermission.get(state)?.let {
            Toast.makeText(requireContext(), R.string.MORE_MENU_STORAGE_PERMISSION, Toast.LENGTH_LONG).show()
        }
        // Building the intent needs the network id; with no id, or no intent for the target, the
        // event is dropped.
        state.navigateTo.get(state)?.let { navigateTo ->
            val networkEid = sharedStorageUtils.networkEid ?: return@let
            navigateTo.toIntent(requireContext(), networkEid)?.let { startActivity(it) }
        }
        renderProfile(state.userProfile)
        val previous = renderedState
        // A rebuild clears and re-adds every item and restarts icon loads, so it runs only when a
        // field the menu draws from differs from the last rendered state, while the profile is
        // redrawn every time.
        if (previous == null || previous.menuItems != state.menuItems || previous.badgeCountMap != state.badgeCountMap ||
            previous.isOrganizationItemVisible != state.isOrganizationItemVisible ||
            previous.isFilesItemVisible != state.isFilesItemVisible || previous.isEventsItemVisible != state.isEventsItemVisible
        ) {
            renderMenu(state)
        }
        renderedState = state
    }

    private fun renderProfile(profile: UserProfileUiModel) {
        binding.labelFullName.text = profile.fullName
        binding.labelJobTitle.text = profile.jobTitle
        binding.labelJobTitle.isVisible = profile.jobTitle.isNotEmpty()
        binding.labelNetworkName.text = profile.networkName
        // The user's own header wins; when it is empty the network default is used, and when both
        // are empty the image is left as it was.
        val header = profile.headerBackgroundUrl.ifEmpty { profile.defaultHeaderBackgroundUrl.orEmpty() }
        if (header.isNotEmpty()) Glide.with(this).load(header).into(binding.imageHeaderBackground)
        // An empty avatar URL leaves whatever image the view already shows.
        if (profile.avatarUrl.isNotEmpty()) Glide.with(this).load(profile.avatarUrl).circleCrop().into(binding.imageAvatar)
    }

    private fun renderMenu(state: MoreMenuState) {
        val menu = binding.navigationView.menu
        menu.clear()
        menuItems = state.menuItems
        // Items follow the map's iteration order, null entries and hidden feature items are
        // skipped, and the three fixed entries are always added last.
        state.menuItems.values.filterNotNull().filter { isVisible(it, state) }.forEach { addMenuItem(menu, it, state) }
        menu.add(Menu.NONE, R.id.newFeaturesScreen, Menu.NONE, R.string.MENU_ITEM_WHATS_NEW).icon =
            fontAwesome.createDrawableFromName("star", ICON_DPS, ICON_TEXT_SIZE)
        menu.add(Menu.NONE, R.id.settingsScreen, Menu.NONE, R.string.MENU_ITEM_SETTINGS).icon =
            fontAwesome.createDrawableFromName("cog", ICON_DPS, ICON_TEXT_SIZE)
        menu.add(Menu.NONE, R.id.aboutScreen, Menu.NONE, R.string.MENU_ITEM_ABOUT).icon =
            fontAwesome.createDrawableFromName("info-circle", ICON_DPS, ICON_TEXT_SIZE)
    }

    /**
     * Only feature targets for organization, files and events can be hidden; every other item,
     * including all non-feature targets, is shown.
     */
    private fun isVisible(item: MenuItemUiModel, state: MoreMenuState): Boolean = when ((item.target as? Target.Feature)?.item) {
        MenuItems.ORGANIZATION -> state.isOrganizationItemVisible
        MenuItems.FILES -> state.isFilesItemVisible
        MenuItems.EVENTS -> state.isEventsItemVisible
        else -> true
    }

    private fun addMenuItem(menu: Menu, model: MenuItemUiModel, state: MoreMenuState) {
        // A count is shown only when badges are on, the entry type is known and the count is
        // positive: 3 gives "Title (3)", while 0 gives "Title".
        val badge = state.badgeCountMap[model.entryType]?.takeIf { state.showBadges && model.entryType != MenuItemEntryType.UNKNOWN && it > 0 }
        val title = if (badge != null) "${model.title} ($badge)" else model.title
        // The model's uiId becomes the menu id, which is how onMenuItemSelected finds the model
        // again in menuItems.
        val item = menu.add(Menu.NONE, model.uiId, Menu.NONE, title)
        when {
            // A remote icon takes priority over font icons; the placeholder is set first, and the
            // Glide bitmap load is handed the menu item.
            model.iconUrl != null -> {
                item.icon = menuItemIconPlaceholder
                Glide.with(this).asBitmap().load(model.iconUrl).into(MoreMenuFragmentAddMenuItemClosure2(item, this))
            }
            model.iconUnicode != null -> item.icon = fontAwesome.createDrawableFromUnicode(model.iconUnicode, ICON_DPS, ICON_TEXT_SIZE)
            model.iconName != null -> item.icon = fontAwesome.createDrawableFromName(model.iconName, ICON_DPS, ICON_TEXT_SIZE)
            else -> item.icon = menuItemIconPlaceholder
        }
    }

    private fun onMenuItemSelected(itemId: Int) {
        // The three fixed entries use fixed navigation actions; any other id has to come from the
        // rendered menu items.
        when (itemId) {
            R.id.newFeaturesScreen -> navigate(ActionOnlyNavDirections(R.id.action_to_newFeaturesScreen))
            R.id.settingsScreen -> navigate(BlankFragmentDirections.actionToSettingsScreen())
            R.id.aboutScreen -> navigate(BlankFragmentDirections.actionToAboutScreen())
            else -> menuItems[itemId]?.let { open(it) }
        }
    }

    private fun open(item: MenuItemUiModel) {
        when (val target = item.target) {
            is Target.Feature -> navigate(
                when (target.item) {
                    MenuItems.FEATURED -> BlankFragmentDirections.actionToFeaturedScreen()
                    MenuItems.PEOPLE -> BlankFragmentDirections.actionToPeopleScreen()
                    MenuItems.GROUPS -> BlankFragmentDirections.actionToGroupsScreen()
                    MenuItems.ORGANIZATION -> BlankFragmentDirections.actionToOrganizationScreen()
                    MenuItems.EVENTS -> BlankFragmentDirections.actionToEventsScreen()
                    MenuItems.FILES -> BlankFragmentDirections.actionToFilesScreen()
                    MenuItems.EMPLOYEE_JOURNEY -> BlankFragmentDirections.actionToJourneyOverviewScreen()
                }
            )
            is Target.App -> navigate(BlankFragmentDirections.actionToExternalAppScreen(target.appEid))
            is Target.ExternalLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target.url)))
            is Target.Navigate -> {
                val uri = Uri.parse(target.uri)
                val controller = navController ?: return
                // Only links that this tab's nav graph declares are followed; any other link shows
                // a toast instead.
                if (controller.graph.hasDeepLink(uri)) {
                    controller.navigate(uri)
                } else {
                    Toast.makeText(requireContext(), R.string.MORE_MENU_LINK_NOT_SUPPORTED, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun navigate(directions: NavDirections) {
        navController?.navigate(directions)
    }

    /**
     * Reloads the menu each time the tab becomes visible, using the current network id.
     */
    override fun onShown() {
        sharedStorageUtils.networkEid?.let { viewModel.refreshMenu(it) }
    }

    override fun onReshown() {
        // Reselecting the tab drops every screen above the blank start screen (false keeps the
        // blank screen itself), which brings the menu back.
        navController?.popBackStack(R.id.blankScreen, false)
    }

    override fun onFabClicked(fabAction: FabAction) = Unit

    override fun onBackPressed(): Boolean {
        val controller = navController ?: return false
        // Back is consumed only while a screen is open over the menu; at the blank screen, false
        // reports it as unhandled.
        if (controller.currentDestination?.id == R.id.blankScreen) return false
        return controller.popBackStack()
    }

    override fun onKeyUp(keyCode: Int): Boolean = false

    override fun onUpdateRequired(receiver: ActivityConfigurationReceiver) {
        receiver.update(ActivityConfiguration(getString(R.string.MORE_TITLE), 0f, FabState.NONE, false))
    }

    companion object {
        /**
         * Passed to every FontAwesome drawable here, so all menu icons share one size.
         */
        private const val ICON_DPS = 24f
        private const val ICON_TEXT_SIZE = 18f
    }
}
