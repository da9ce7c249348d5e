/*
 * Holds the search results state. Each public method posts one action to the interactor, and
 * stateReducer folds every result the interactor emits into the previous state, mapping domain
 * models to rows and pills through the two UI mappers. defaultState starts with nothing shown,
 * every flag false and every OneShot empty. Each result kind updates only its own fields, so
 * Loaded keeps the current filters and FiltersLoaded keeps the current rows.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.FilterPillUiModel
import com.vallelix.feature.search.global.GlobalSearchUiMapper
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.feature.search.global.SearchScrollContext
import com.vallelix.feature.search.global.SearchSuggestionsUiMapper
import com.vallelix.feature.search.global.SuggestionUiModel
import com.vallelix.feature.search.global.toDomainModel
import com.vallelix.feature.search.global.toUiModel
import com.vallelix.usecase.model.FilterModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class GlobalSearchResultsViewModel @Inject constructor(
    private val globalSearchUiMapper: GlobalSearchUiMapper,
    private val searchSuggestionsUiMapper: SearchSuggestionsUiMapper,
    interactor: GlobalSearchResultsInteractor
) : CoViewModel<GlobalSearchResultsAction, GlobalSearchResultsResult, GlobalSearchResultsState>(interactor) {

    override val defaultState: GlobalSearchResultsState
        get() = GlobalSearchResultsState(
            null, emptyList(), emptyList(), null, false, false, false, SearchScrollContext(null),
            OneShot.empty(), OneShot.empty(), OneShot.empty(), OneShot.empty()
        )

    /**
     * Posts Subscribe before Load, both for the same network. The interactor handles each in its
     * own branch, and the two run side by side.
     */
    fun subscribe(networkEid: String) {
        postAction(GlobalSearchResultsAction.Subscribe(networkEid))
        postAction(GlobalSearchResultsAction.Load(networkEid))
    }

    fun submitQuery(query: String?) = postAction(GlobalSearchResultsAction.SubmitQuery(query))

    fun changeQuery(query: String) = postAction(GlobalSearchResultsAction.ChangeQuery(query))

    fun onItemClicked(item: SearchItemUiModel, networkEid: String) = postAction(GlobalSearchResultsAction.NavigateToDetail(item, networkEid))

    fun onSuggestionClicked(suggestion: SuggestionUiModel) = postAction(GlobalSearchResultsAction.NavigateToDetailFromSuggestion(suggestion))

    fun onShowAllClicked(type: SearchItemUiModel.SearchItemType) = postAction(GlobalSearchResultsAction.NavigateToDrilldown(type))

    fun onFeedbackClicked() = postAction(GlobalSearchResultsAction.NavigateToFeedback)

    /**
     * The pill's UI type is converted to the domain type. A pill without a type gives a
     * FilterModel with a null type.
     */
    fun onFilterClicked(filter: FilterPillUiModel) =
        postAction(GlobalSearchResultsAction.SelectFilter(FilterModel(filter.type?.toDomainModel(), true)))

    override fun stateReducer(): (GlobalSearchResultsState, GlobalSearchResultsResult) -> GlobalSearchResultsState = { prev, result ->
        val state = prev // one-time values carry over: a later state delivers one that an undelivered state held
        when (result) {
            is GlobalSearchResultsResult.Loaded -> state.copy(
                query = result.query,
                items = globalSearchUiMapper.mapSearchModels(
                    result.searchList, result.numberOfItemsPerCategory, result.localizedBusinessUnit, result.localizedDepartment
                ),
                isEmpty = !result.query.isNullOrBlank() && result.searchList.all { it.results.isEmpty() },
                isFeedbackActive = result.isFeedbackActive,
                scrollContext = SearchScrollContext(null)
            )
            is GlobalSearchResultsResult.SuggestionsLoaded -> state.copy(
                query = result.query,
                items = if (result.query.isNullOrBlank()) emptyList() else
                    listOf(searchSuggestionsUiMapper.getSuggestionQueryHeader(result.query)) +
                        (if (result.suggestionsList.isEmpty()) emptyList() else listOf(searchSuggestionsUiMapper.getSuggestionSection())) +
                        result.suggestionsList.map { searchSuggestionsUiMapper.mapSuggestion(it) },
                isEmpty = false
            )
            is GlobalSearchResultsResult.FiltersLoaded -> state.copy(
                filters = globalSearchUiMapper.mapFilters(result.filters, result.localizedBusinessUnit, result.localizedDepartment)
            )
            GlobalSearchResultsResult.LoadingStarted -> state.copy(isLoading = true)
            GlobalSearchResultsResult.LoadingFinished -> state.copy(isLoading = false)
            is GlobalSearchResultsResult.Error -> state.copy(isLoading = false, error = OneShot(result.error))
            is GlobalSearchResultsResult.Navigate -> state.copy(navigateTo = OneShot(result.navigation))
            GlobalSearchResultsResult.FileDownloadStarted -> state.copy(fileDownloadStarted = OneShot(Unit))
            GlobalSearchResultsResult.RequestStoragePermission -> state.copy(requestStoragePermission = OneShot(Unit))
            // A category filter opens the drill-down of that category
            is GlobalSearchResultsResult.FilterSelected -> state.copy(
                selectedFilter = state.filters.firstOrNull { it.type == result.filterModel.type?.toUiModel() },
                navigateTo = OneShot(result.filterModel.type?.let { SearchNavigation.AllResults(it.toUiModel(), state.query) })
            )
        }
    }
}
