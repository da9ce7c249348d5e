/*
 * An immutable snapshot the results screen renders: the query, the rows and filter pills, the
 * loading, empty and feedback flags, the scroll request, and OneShot values for navigation,
 * errors, downloads and permission requests. The UiStateWithId members are delegated to
 * UiStateWithIdDelegate.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.FilterPillUiModel
import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.feature.search.global.SearchScrollContext
import com.vallelix.feature.search.global.SearchUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class GlobalSearchResultsState(
    val query: String?,
    val items: List<SearchUiModel>,
    val filters: List<FilterPillUiModel>,
    val selectedFilter: FilterPillUiModel?,
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val isFeedbackActive: Boolean,
    val scrollContext: SearchScrollContext,
    val navigateTo: OneShot<SearchNavigation>,
    val error: OneShot<Throwable>,
    val fileDownloadStarted: OneShot<Unit>,
    val requestStoragePermission: OneShot<Unit>
) : UiStateWithId by UiStateWithIdDelegate()
