/*
 * Lists, as a sealed hierarchy, each action the drilldown search screen can issue, so a when over
 * it can cover every case.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchItemUiModel

sealed class GlobalSearchDrilldownAction {
    /**
     * The query is nullable, so a submit may carry no text.
     */
    data class SubmitQuery(val query: String?) : GlobalSearchDrilldownAction()

    data class Subscribe(val type: SearchItemUiModel.SearchItemType, val networkEid: String) : GlobalSearchDrilldownAction()

    /**
     * Load takes networkEid before type, the reverse of Subscribe's order.
     */
    data class Load(val networkEid: String, val type: SearchItemUiModel.SearchItemType) : GlobalSearchDrilldownAction()

    data class LoadMore(val networkEid: String, val type: SearchItemUiModel.SearchItemType, val offset: Int) : GlobalSearchDrilldownAction()

    data class NavigateToDetail(val searchItemUiModel: SearchItemUiModel, val networkEid: String) :
            GlobalSearchDrilldownAction()

    /**
     * Carries no data, so one shared instance serves every use.
     */
    object NavigateToFeedback : GlobalSearchDrilldownAction()
}
