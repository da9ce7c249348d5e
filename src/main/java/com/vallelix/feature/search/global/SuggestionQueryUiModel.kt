/*
 * Data for the suggestion header row, keeping the raw query beside its formatted header text.
 */
package com.vallelix.feature.search.global

data class SuggestionQueryUiModel(
    val query: String,
    val suggestionHeaderText: String
) : SearchUiModel()
