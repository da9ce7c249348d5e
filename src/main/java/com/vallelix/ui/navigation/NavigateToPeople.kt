/*
 * Navigation target for the people screen; takes no arguments, so it is a singleton object.
 */
package com.vallelix.ui.navigation

object NavigateToPeople : NavigateTo
