package com.vallelix.ui.navigation

/**
 * Navigation target for one update message, identified by its message eid.
 */
data class NavigateToUpdate(
    val messageEid: String
) : NavigateTo
