/*
 * Pairs display text with a nullable SearchItemUiModel item type for one search filter.
 */
package com.vallelix.feature.search.global

data class FilterPillUiModel(
    val text: String,
    val type: SearchItemUiModel.SearchItemType?
)
