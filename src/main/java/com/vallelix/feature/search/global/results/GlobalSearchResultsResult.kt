/*
 * Defines the closed set of outcomes that the global search results flow can report: loaded
 * results, suggestions or filters, the start and end of loading, errors, navigation, a download
 * start, a storage permission request and a chosen filter. Because the class is sealed, a when
 * over it can be exhaustive, so adding a subtype makes every exhaustive when fail to compile until
 * it handles the new case.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel

sealed class GlobalSearchResultsResult {
    data class Loaded(
        val searchList: List<SearchModel>,
        val query: String?,
        val isFeedbackActive: Boolean,
        val localizedBusinessUnit: GenericGroup,
        val localizedDepartment: GenericGroup,
        val numberOfItemsPerCategory: Int
    ) : GlobalSearchResultsResult()

    data class SuggestionsLoaded(
        val query: String?,
        val suggestionsList: List<SuggestionModel>
    ) : GlobalSearchResultsResult()

    data class FiltersLoaded(
        val filters: List<FilterModel>,
        val localizedBusinessUnit: GenericGroup,
        val localizedDepartment: GenericGroup
    ) : GlobalSearchResultsResult()

    /**
     * Outcomes without a payload are objects, so each one is a single shared instance.
     */
    object LoadingStarted : GlobalSearchResultsResult()
    object LoadingFinished : GlobalSearchResultsResult()
    data class Error(
        val error: Throwable
    ) : GlobalSearchResultsResult()

    data class Navigate(val navigation: SearchNavigation?) : GlobalSearchResultsResult()
    object FileDownloadStarted : GlobalSearchResultsResult()
    object RequestStoragePermission : GlobalSearchResultsResult()
    data class FilterSelected(val filterModel: FilterModel) : GlobalSearchResultsResult()
}
