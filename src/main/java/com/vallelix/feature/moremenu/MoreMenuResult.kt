/*
 * Lists every outcome the more-menu feature can report. These are a loaded profile with its
 * visibility flags, loaded menu items, a navigation target, an error, a badge count change, and
 * two signals that carry no data. Because the class is sealed, a `when` over these results can be
 * exhaustive.
 */
package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.ui.navigation.NavigateTo

sealed class MoreMenuResult {
    data class UserProfileLoaded(
        val userModel: UserModel,
        val network: NetworkResponse,
        val canSeeOrganization: Boolean,
        val canSeeFiles: Boolean,
        val canSeeEvents: Boolean
    ) : MoreMenuResult()

    data class MenuLoaded(val menuItems: List<IMenuModel>, val showBadges: Boolean) : MoreMenuResult()

    data class Navigation(val navigateTo: NavigateTo) : MoreMenuResult()

    data class Error(val error: Throwable) : MoreMenuResult()

    /**
     * Pairs a count with one entry type, so each result targets a single badge.
     */
    data class BadgeUpdated(val badgeCount: Int, val menuItemEntryType: MenuItemEntryType) : MoreMenuResult()

    /**
     * Singleton objects carry no payload, so every emission is the same instance.
     */
    object PermissionNeeded : MoreMenuResult()

    object DownloadStarted : MoreMenuResult()
}
