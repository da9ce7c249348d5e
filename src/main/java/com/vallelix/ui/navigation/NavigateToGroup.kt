/*
 * A navigation request naming the group to open by its eid.
 */
package com.vallelix.ui.navigation

data class NavigateToGroup(val groupEid: String) : NavigateTo
