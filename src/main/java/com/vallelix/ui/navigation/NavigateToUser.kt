package com.vallelix.ui.navigation

/**
 * Navigation target for one user, identified by the user eid.
 */
data class NavigateToUser(
    val userEid: String
) : NavigateTo
