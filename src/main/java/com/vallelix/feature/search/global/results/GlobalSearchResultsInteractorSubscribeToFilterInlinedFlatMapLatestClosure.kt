/*
 * Acts as a suspend transform that takes the default filter list, combines the business unit and
 * department lookups for the action's network id, and forwards
 * GlobalSearchResultsInteractorClosure2's results to the collector.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.usecase.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

// Emits the filter results built from the business unit and department groups.
class GlobalSearchResultsInteractorSubscribeToFilterInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchResultsInteractor,
    private val action: GlobalSearchResultsAction.Subscribe
) : suspend (FlowCollector<GlobalSearchResultsResult>, List<FilterModel>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        defaultFilterModel: List<FilterModel>
    ) {
        // This uses the same pairing as the search path, so nothing is emitted until both lookups
        // have produced a value.
        val groups = interactor.getLocalizedGroupUseCase.executeCo(action.networkEid, GroupType.BUSINESS_UNIT.type)
            .combine(
                interactor.getLocalizedGroupUseCase.executeCo(action.networkEid, GroupType.DEPARTMENT.type)
            ) { group1, group2 -> group1 to group2 }
        // No catch is applied here, so a failure in the groups or the closure propagates out of
        // invoke.
        collector.emitAll(
            GlobalSearchResultsInteractorClosure2(groups, defaultFilterModel)
        )
    }
}
