/*
 * Holds everything the drill-down screen draws, plus one-shot events that the fragment takes once
 * by passing the state to OneShot.get. Each instance gets its own UiStateWithIdDelegate.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class GlobalSearchDrilldownState(
    val query: String,
    val title: String,
    val items: List<SearchItemUiModel>,
    val numberOfHits: Int,
    val hasMore: Boolean,
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val isFeedbackActive: Boolean,
    val navigateTo: OneShot<SearchNavigation>,
    val error: OneShot<Throwable>,
    val fileDownloadStarted: OneShot<Unit>,
    val requestStoragePermission: OneShot<Unit>
) : UiStateWithId by UiStateWithIdDelegate()
