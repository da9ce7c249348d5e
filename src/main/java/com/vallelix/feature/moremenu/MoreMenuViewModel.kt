/*
 * Turns More menu actions into screen state: the public methods post actions, and the results that
 * come back are folded by the reducer into a MoreMenuState that starts from defaultState. Profile,
 * menu and badge results update lasting fields. Navigation, errors, download messages and
 * permission requests are wrapped in OneShot values so each is delivered as a single event. A
 * badge count is kept only after a MenuLoaded result has turned showBadges on, so the order of
 * results matters.
 */
package com.vallelix.feature.moremenu

import javax.inject.Inject
import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.ui.models.mappers.MoreMenuUiMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import io.reactivex.rxjava3.core.Scheduler

class MoreMenuViewModel @Inject constructor(
    interactor: MoreMenuInteractor,
    private val moreMenuUiMappers: MoreMenuUiMappers,
    private val stringProvider: StringProvider,
    @UiScheduler val uiScheduler: Scheduler,
    @ComputationScheduler val computationScheduler: Scheduler
) : CoViewModel<MoreMenuAction, MoreMenuResult, MoreMenuState>(interactor) {

    /**
     * A getter rather than a stored value, so each read builds a new state; the empty strings and
     * false flags stay until a UserProfileLoaded result replaces them.
     */
    override val defaultState: MoreMenuState get() =
        MoreMenuState(
            userProfile = UserProfileUiModel(
                headerBackgroundUrl = "",
                defaultHeaderBackgroundUrl = null,
                avatarUrl = "",
                fullName = "",
                jobTitle = "",
                networkName = ""
            ),
            isOrganizationItemVisible = false,
            isEventsItemVisible = false,
            isFilesItemVisible = false,
            badgeCountMap = emptyMap(),
            askForStoragePermission = OneShot.empty(),
            showSnackbar = OneShot.empty(),
            navigateTo = OneShot.empty(),
            error = OneShot.empty(),
            menuItems = emptyMap(),
            showBadges = false
        )

    override fun stateReducer(): (MoreMenuState, MoreMenuResult) -> MoreMenuState = { state, result ->
        when (result) {
            is MoreMenuResult.UserProfileLoaded -> state.copy(
                userProfile = result.userModel.toProfileUiModel(result.network),
                isOrganizationItemVisible = result.canSeeOrganization,
                isFilesItemVisible = result.canSeeFiles,
                isEventsItemVisible = result.canSeeEvents
            )
            is MoreMenuResult.MenuLoaded -> state.copy(
                menuItems = moreMenuUiMappers.mapToUiModel(result.menuItems),
                showBadges = result.showBadges
            )
            is MoreMenuResult.BadgeUpdated -> {
                // Badge results that arrive before a MenuLoaded result, or while badges are
                // switched off, are dropped rather than stored for later.
                if (state.showBadges) {
                    // Adding a pair replaces any earlier count for the same entry type: a map of A
                    // to 2 plus the pair A to 5 gives A to 5.
                    state.copy(badgeCountMap = state.badgeCountMap + (result.menuItemEntryType to result.badgeCount))
                } else state
            }
            is MoreMenuResult.Navigation -> state.copy(navigateTo = OneShot(result.navigateTo))
            is MoreMenuResult.Error -> state.copy(error = OneShot(result.error))
            MoreMenuResult.DownloadStarted -> state.copy(
                showSnackbar = OneShot(stringProvider.fileDownloadStartedMessage)
            )
            // Each result creates a new OneShot, so a repeated permission request is delivered
            // again.
            MoreMenuResult.PermissionNeeded -> state.copy(askForStoragePermission = OneShot(Unit))
        }
    }

    fun subscribe(networkEid: String) = postAction(MoreMenuAction.Subscribe(networkEid))

    fun refreshMenu(networkEid: String) = postAction(MoreMenuAction.RefreshMenu(networkEid))

    fun openProfile() = postAction(MoreMenuAction.OpenProfileScreen)

    fun downloadFile(networkEid: String, fileEid: String) = postAction(
        MoreMenuAction.DownloadFile(networkEid, fileEid)
    )
}
