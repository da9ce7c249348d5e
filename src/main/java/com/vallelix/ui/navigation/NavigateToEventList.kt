/*
 * A navigation request to the event list; it carries nothing, so one object serves.
 */
package com.vallelix.ui.navigation

object NavigateToEventList : NavigateTo
