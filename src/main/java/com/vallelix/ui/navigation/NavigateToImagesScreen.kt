/*
 * A navigation request for the images screen: image URLs, titles, and the page shown first.
 */
package com.vallelix.ui.navigation

data class NavigateToImagesScreen(
    val imageUrls: List<String>,
    val imageTitles: List<String>,
    val initialPagePosition: Int,
) : NavigateTo
