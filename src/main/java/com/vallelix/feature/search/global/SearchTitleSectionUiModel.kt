/*
 * Data for a section heading row, tagged with the item type that it introduces.
 */
package com.vallelix.feature.search.global

data class SearchTitleSectionUiModel(
    val text: String,
    val type: SearchItemUiModel.SearchItemType
) : SearchUiModel()
