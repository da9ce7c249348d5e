/*
 * Holds the whole more-menu screen as an immutable data class, so any change produces a new copy.
 */
package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.ui.models.MenuItemUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The `by UiStateWithIdDelegate()` clause builds a fresh delegate for each instance, including
 * every `copy()`. Badge counts are keyed by the same MenuItemEntryType that BadgeUpdated carries.
 */
data class MoreMenuState(
    val userProfile: UserProfileUiModel,
    val isOrganizationItemVisible: Boolean,
    val isFilesItemVisible: Boolean,
    val isEventsItemVisible: Boolean,
    val menuItems: Map<Int, MenuItemUiModel?>,
    val error: OneShot<Throwable>,
    val navigateTo: OneShot<NavigateTo>,
    val showSnackbar: OneShot<String>,
    val askForStoragePermission: OneShot<Unit>,
    val badgeCountMap: Map<MenuItemEntryType, Int>,
    val showBadges: Boolean
) : UiStateWithId by UiStateWithIdDelegate()
