/*
 * Lists the outcomes the drill-down interactor emits, which GlobalSearchDrilldownViewModel folds
 * into state. They cover data loads, paging and loading flags, and one-time events such as errors,
 * navigation, download start and storage permission.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModelData

sealed class GlobalSearchDrilldownResult {
    /**
     * One loaded page of hits together with the query and the groups used for the section title.
     */
    data class Loaded(
        val query: String,
        val results: List<SearchModelData>,
        val isFeedbackActive: Boolean,
        val numberOfHits: Int,
        val searchItemType: SearchItemType,
        val localizedBusinessUnit: GenericGroup,
        val localizedDepartment: GenericGroup
    ) : GlobalSearchDrilldownResult()
    data class HasMoreChanges(val hasMore: Boolean) : GlobalSearchDrilldownResult()
    object LoadingStarted : GlobalSearchDrilldownResult()
    object LoadingFinished : GlobalSearchDrilldownResult()
    data class Error(val error: Throwable) : GlobalSearchDrilldownResult()
    /**
     * The navigation may be null.
     */
    data class Navigate(val navigation: SearchNavigation?) : GlobalSearchDrilldownResult()
    object FileDownloadStarted : GlobalSearchDrilldownResult()
    object RequestStoragePermission : GlobalSearchDrilldownResult()
}
