/*
 * Sealed set of user-list UI events: opening a user's detail, or blocking anonymized-user
 * navigation.
 */
package com.vallelix.ui.event.user

import com.vallelix.ui.event.UiEvents

sealed class UserListEvents: UiEvents{

    data class NavigateToUserDetail(val networkId: String, val eid: String): UserListEvents()
    object BlockNavigateToAnonymizedUser: UserListEvents()
}
