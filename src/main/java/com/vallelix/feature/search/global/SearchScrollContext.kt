/*
 * Holds an optional item type, and a null type means the search list should scroll to the top.
 */
package com.vallelix.feature.search.global

data class SearchScrollContext(
    val type: SearchItemUiModel.SearchItemType?
) {
    fun shouldScrollToTop() = type == null
}
