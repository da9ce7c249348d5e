/*
 * Lists every input the global search results screen can send to its interactor: typing or
 * submitting a query, subscribing to and loading data for a network, opening a detail, a
 * drill-down or the feedback form, and choosing a filter.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SuggestionUiModel
import com.vallelix.usecase.model.FilterModel

sealed class GlobalSearchResultsAction {
    /**
     * The query is nullable, and the interactor trims it before making it the current RESULT
     * query.
     */
    data class SubmitQuery(val query: String?) : GlobalSearchResultsAction()
    data class ChangeQuery(val query: String) : GlobalSearchResultsAction()
    data class Subscribe(val networkEid: String) : GlobalSearchResultsAction()
    data class Load(val networkEid: String) : GlobalSearchResultsAction()
    data class NavigateToDetail(val searchItemUiModel: SearchItemUiModel, val networkEid: String) : GlobalSearchResultsAction()
    data class NavigateToDetailFromSuggestion(val suggestion: SuggestionUiModel) : GlobalSearchResultsAction()
    data class NavigateToDrilldown(val type: SearchItemUiModel.SearchItemType) : GlobalSearchResultsAction()
    object NavigateToFeedback : GlobalSearchResultsAction()
    data class SelectFilter(val filterModel: FilterModel) : GlobalSearchResultsAction()
}
