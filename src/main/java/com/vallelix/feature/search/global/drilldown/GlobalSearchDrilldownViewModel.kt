package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.GlobalSearchUiMapper
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.toUiModel
import com.vallelix.usecase.model.SearchModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class GlobalSearchDrilldownViewModel @Inject constructor(
    private val globalSearchUiMapper: GlobalSearchUiMapper,
    interactor: GlobalSearchDrilldownInteractor
) : CoViewModel<GlobalSearchDrilldownAction, GlobalSearchDrilldownResult, GlobalSearchDrilldownState>(interactor) {

    /**
     * Empty query and title, no items, all flags false and every event empty.
     */
    override val defaultState: GlobalSearchDrilldownState
        get() = GlobalSearchDrilldownState(
            "", "", emptyList(), 0, false, false, false, false,
            OneShot.empty(), OneShot.empty(), OneShot.empty(), OneShot.empty()
        )

    /**
     * Posts three actions in order: subscribe to the category's results, load it, then send the
     * first query.
     */
    fun start(networkEid: String, type: SearchItemUiModel.SearchItemType, query: String?) {
        postAction(GlobalSearchDrilldownAction.Subscribe(type, networkEid))
        postAction(GlobalSearchDrilldownAction.Load(networkEid, type))
        postAction(GlobalSearchDrilldownAction.SubmitQuery(query))
    }

    fun submitQuery(query: String?) = postAction(GlobalSearchDrilldownAction.SubmitQuery(query))

    /**
     * Does nothing with no state yet, with no more pages, or while a load runs. The offset is the
     * row count already shown, so 20 rows request from 20.
     */
    fun loadMore(networkEid: String, type: SearchItemUiModel.SearchItemType) =
        uiState.value?.takeIf { it.hasMore && !it.isLoading }?.let {
            postAction(GlobalSearchDrilldownAction.LoadMore(networkEid, type, it.items.size))
        }

    fun onItemClicked(item: SearchItemUiModel, networkEid: String) = postAction(GlobalSearchDrilldownAction.NavigateToDetail(item, networkEid))

    fun onFeedbackClicked() = postAction(GlobalSearchDrilldownAction.NavigateToFeedback)

    /**
     * Folds each result into the previous state.
     */
    override fun stateReducer(): (GlobalSearchDrilldownState, GlobalSearchDrilldownResult) -> GlobalSearchDrilldownState = { prev, result ->
        val state = prev // one-time values carry over: a later state delivers one that an undelivered state held
        when (result) {
            is GlobalSearchDrilldownResult.Loaded -> state.copy(
                query = result.query,
                title = globalSearchUiMapper.sectionTitle(result.searchItemType.toUiModel(), result.localizedBusinessUnit, result.localizedDepartment),
                items = globalSearchUiMapper.mapItems(SearchModel(result.results, result.numberOfHits, result.searchItemType)),
                numberOfHits = result.numberOfHits,
                isEmpty = result.query.isNotBlank() && result.results.isEmpty(),
                isFeedbackActive = result.isFeedbackActive
            )
            is GlobalSearchDrilldownResult.HasMoreChanges -> state.copy(hasMore = result.hasMore)
            GlobalSearchDrilldownResult.LoadingStarted -> state.copy(isLoading = true)
            GlobalSearchDrilldownResult.LoadingFinished -> state.copy(isLoading = false)
            is GlobalSearchDrilldownResult.Error -> state.copy(isLoading = false, error = OneShot(result.error))
            is GlobalSearchDrilldownResult.Navigate -> state.copy(navigateTo = OneShot(result.navigation))
            GlobalSearchDrilldownResult.FileDownloadStarted -> state.copy(fileDownloadStarted = OneShot(Unit))
            GlobalSearchDrilldownResult.RequestStoragePermission -> state.copy(requestStoragePermission = OneShot(Unit))
        }
    }
}
