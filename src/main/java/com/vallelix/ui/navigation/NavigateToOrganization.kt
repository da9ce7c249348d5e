/*
 * Navigation target for the organization screen; takes no arguments, so it is a singleton object.
 */
package com.vallelix.ui.navigation

object NavigateToOrganization : NavigateTo
