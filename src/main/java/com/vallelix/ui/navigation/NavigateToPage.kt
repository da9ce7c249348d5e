/*
 * Navigation target for a page, identified by its page eid.
 */
package com.vallelix.ui.navigation

data class NavigateToPage(
    val pageEid: String,
) : NavigateTo
