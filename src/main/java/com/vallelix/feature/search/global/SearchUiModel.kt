/*
 * Sealed base for the search list's row models, which lets a when over its subclasses be checked
 * for exhaustiveness.
 */
package com.vallelix.feature.search.global

sealed class SearchUiModel
