/*
 * Navigation target for one news item, identified by its message eid.
 */
package com.vallelix.ui.navigation

data class NavigateToNewsItem(
    val messageEid: String
) : NavigateTo
