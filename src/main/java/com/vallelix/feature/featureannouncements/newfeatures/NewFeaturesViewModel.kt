/*
 * Turns screen calls into actions and folds results into NewFeaturesState. load, subscribe and
 * loadMore each post one action through CoViewModel's postAction, and the reducer maps each result
 * onto a copy of the previous state.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.extensions.DATE_FORMATTER_MONTH_DAY_YEAR
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class NewFeaturesViewModel @Inject constructor(
    interactor: NewFeaturesInteractor,
) : CoViewModel<NewFeaturesAction, NewFeaturesResult, NewFeaturesState>(interactor) {

    /**
     * Starts with no items, no error, isLoading true and isLastPage false, so the screen counts as
     * loading until LoadingFinished or Error arrives.
     */
    override val defaultState: NewFeaturesState
        get() = NewFeaturesState(emptyList(), OneShot.empty(), true, false)

    override fun stateReducer(): (NewFeaturesState, NewFeaturesResult) -> NewFeaturesState {
        return { prevState, result ->
            when (result) {
                is NewFeaturesResult.Error -> prevState.copy(error = OneShot(result.error), isLoading = false)
                is NewFeaturesResult.DataLoaded ->
                    prevState.copy(newFeatures = result.announcements.map { it.toUiModel() })
                NewFeaturesResult.LoadingStarted -> prevState.copy(isLoading = true)
                NewFeaturesResult.LoadingFinished -> prevState.copy(isLoading = false)
                is NewFeaturesResult.HasMoreChanged -> prevState.copy(isLastPage = !result.hasMore)
            }
        }
    }

    /**
     * Always requests page 0.
     */
    fun load(networkEid: String) {
        postAction(NewFeaturesAction.LoadData(networkEid, page = 0))
    }

    fun subscribe(networkEid: String) {
        postAction(NewFeaturesAction.Subscribe(networkEid))
    }

    /**
     * Passes currentPage through unchanged, so the caller chooses which page index to load next.
     */
    fun loadMore(networkEid: String, currentPage: Int) {
        postAction(NewFeaturesAction.LoadData(networkEid, page = currentPage))
    }
}

/**
 * Formats releasedAt with the shared month-day-year formatter for display.
 */
private fun FeatureAnnouncementResponse.toUiModel() =
    NewFeatureUiModel(eid, icon, name, releasedAt.format(DATE_FORMATTER_MONTH_DAY_YEAR))
