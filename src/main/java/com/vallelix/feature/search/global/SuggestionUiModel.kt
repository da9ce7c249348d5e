/*
 * A search suggestion row: shape like SearchItemUiModel, but with no separate target id or parent
 * type.
 */
package com.vallelix.feature.search.global

data class SuggestionUiModel(
    val eid: String,
    val image: SearchItemUiModel.ImageSource,
    val primaryText: String,
    val secondaryText: String,
    val type: SearchItemUiModel.SearchItemType
) : SearchUiModel()
