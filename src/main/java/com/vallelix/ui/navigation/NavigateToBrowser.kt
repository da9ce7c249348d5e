/*
 * A navigation request that carries the URL to open.
 */
package com.vallelix.ui.navigation

data class NavigateToBrowser(val url: String) : NavigateTo
