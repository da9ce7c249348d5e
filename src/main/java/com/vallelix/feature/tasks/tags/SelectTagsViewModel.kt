/*
 * Turns tag-selection calls into actions posted to the interactor and folds the interactor's
 * results into SelectTagsState. The action methods only post actions, and state changes happen
 * only in stateReducer, which copies the previous state for each result. Loading posts a load with
 * the pre-selected eids, then a data subscription, both scoped to the network eid read at
 * construction.
 */
package com.vallelix.feature.tasks.tags

import javax.inject.Inject
import com.vallelix.ui.models.TagUiModel
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

class SelectTagsViewModel @Inject constructor(
    interactor: SelectTagsInteractor,
    sharedStorageUtils: SharedStorageUtils
) : CoViewModel<SelectTagsAction, SelectTagsResult, SelectTagsState>(
    interactor
) {
    /**
     * Non-null asserted, so constructing the view model throws if no network eid is stored.
     */
    private var networkEid = sharedStorageUtils.networkEid!!
    override val defaultState get() = SelectTagsState(emptyList(), OneShot.empty(), false, emptyList())

    override fun stateReducer(): (SelectTagsState, SelectTagsResult) -> SelectTagsState = { prevState, result ->
        when (result) {
            SelectTagsResult.LoadingStarted -> {
                prevState.copy(isLoading = true)
            }
            SelectTagsResult.LoadingFinished -> {
                prevState.copy(isLoading = false)
            }
            is SelectTagsResult.LoadingSucceeded -> {
                // A tag is marked selected when its eid is in the result's selection list; for
                // example, eids [a, b] with selection [b] mark only b.
                val tagModelMapped = result.tagList.map { tagModel ->
                    TagUiModel.fromDomain(tagModel, result.newSelectedTagEidList.contains(tagModel.eid))
                }
                prevState.copy(
                    items = tagModelMapped,
                    selectedTagEidList = result.newSelectedTagEidList
                )
            }
            is SelectTagsResult.Error -> {
                prevState.copy(error = OneShot(result.throwable))
            }
        }
    }

    fun loadTagList(preSelectedTagEidList: List<String>) {
        postAction(SelectTagsAction.LoadTags(networkEid, preSelectedTagEidList))
        postAction(SelectTagsAction.SubscribeToData(networkEid))
    }

    fun selectTag(tagEid: String) {
        postAction(SelectTagsAction.SelectTag(tagEid))
    }

    fun unSelectTag(tagEid: String) {
        postAction(SelectTagsAction.UnSelectTag(tagEid))
    }

    fun searchTags(searchQuery: String?) {
        postAction(SelectTagsAction.SearchTags(searchQuery))
    }

    fun clearSelection() {
        postAction(SelectTagsAction.ClearSelection)
    }

}
