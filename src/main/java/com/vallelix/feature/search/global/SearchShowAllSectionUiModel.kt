/*
 * Data for a row that offers to show all results of one search item type.
 */
package com.vallelix.feature.search.global

data class SearchShowAllSectionUiModel(
    val text: String,
    val type: SearchItemUiModel.SearchItemType
) : SearchUiModel()
