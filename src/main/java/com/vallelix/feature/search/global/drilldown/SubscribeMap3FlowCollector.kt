/*
 * Builds one Loaded result from each (query, search model) pair and its feedback flag. The result
 * also carries the first value returned by getLocalizedGroupUseCase for the business-unit type and
 * for the department type, both looked up for the action's networkEid. The two lookups run one
 * after the other inside emit, so each upstream value waits for both before its result is sent. A
 * null input throws NullPointerException.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.usecase.model.SearchModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class SubscribeMap3FlowCollector(
    private val collector: FlowCollector<GlobalSearchDrilldownResult.Loaded>,
    private val interactor: GlobalSearchDrilldownInteractor,
    private val action: GlobalSearchDrilldownAction.Subscribe,
) : FlowCollector<Pair<Pair<String, SearchModel>, Boolean>?> {

    override suspend fun emit(value: Pair<Pair<String, SearchModel>, Boolean>?) {
        val searchFlow = value!!.first
        val searchFeedbackModel = value.second
        val searchModel = searchFlow.second
        val query = searchFlow.first
        val searchItemType = searchModel.searchItemType
        val numberOfHits = searchModel.numberOfHits
        val results = searchModel.results
        collector.emit(
            GlobalSearchDrilldownResult.Loaded(
                query,
                results,
                searchFeedbackModel,
                numberOfHits,
                searchItemType,
                interactor.getLocalizedGroupUseCase.executeCo(action.networkEid, GroupType.BUSINESS_UNIT.type).first(),
                interactor.getLocalizedGroupUseCase.executeCo(action.networkEid, GroupType.DEPARTMENT.type).first(),
            )
        )
    }
}
