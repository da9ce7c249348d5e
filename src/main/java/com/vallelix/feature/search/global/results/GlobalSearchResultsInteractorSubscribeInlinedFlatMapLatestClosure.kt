/*
 * Acts as a suspend transform over a collector and a query-triple/feature-toggle pair: it combines
 * both group lookups for the action's network id and forwards
 * GlobalSearchResultsInteractorClosure's results, turning upstream failures into Error results.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

// Emits the search results built from the business unit and department groups; failures are emitted as errors.
class GlobalSearchResultsInteractorSubscribeInlinedFlatMapLatestClosure(
    private val interactor: GlobalSearchResultsInteractor,
    private val action: GlobalSearchResultsAction.Subscribe
) : suspend (
    FlowCollector<GlobalSearchResultsResult>,
    Pair<Triple<Query, List<SearchModel>?, List<SuggestionModel>>, FeatureToggleModel>
) -> Unit {

    /**
     * Suspends until the result flow completes, because emitAll collects it fully into the
     * collector.
     */
    override suspend fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        pair: Pair<Triple<Query, List<SearchModel>?, List<SuggestionModel>>, FeatureToggleModel>
    ) {
        val (triple, featureToggleModel) = pair
        // combine emits nothing until both lookups emit. After that it emits a new pair each time
        // either side emits, using the other side's latest value.
        val groups = interactor.getLocalizedGroupUseCase.executeCo(action.networkEid, GroupType.BUSINESS_UNIT.type)
            .combine(
                interactor.getLocalizedGroupUseCase.executeCo(action.networkEid, GroupType.DEPARTMENT.type)
            ) { group1, group2 -> group1 to group2 }
        // catch only sees exceptions from upstream of it, so a failure thrown by the collector
        // itself is not turned into an Error.
        collector.emitAll(
            GlobalSearchResultsInteractorClosure(groups, triple, featureToggleModel)
                .catch { e ->
                    emit(
                        GlobalSearchResultsResult.Error(e)
                    )
                }
        )
    }
}
