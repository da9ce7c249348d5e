/*
 * A navigation request naming the event message to open by eid.
 */
package com.vallelix.ui.navigation

data class NavigateToEvent(val messageEid: String) : NavigateTo
