package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.SearchImageModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Retrieves a flow for the navigation destination for [SearchNavigation.Image]
 * and then emits all values of the retrieved one.
 */
class GlobalSearchResultsInteractorToNavigationResultInlinedFlatMapLatestClosure2(
    private val interactor: GlobalSearchResultsInteractor
) : suspend (FlowCollector<GlobalSearchResultsResult>, SearchImageModel) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<GlobalSearchResultsResult>,
        model: SearchImageModel
    ) {
        // The image's url and name pass unchanged into the destination; emitAll returns only once
        // the flow from toFlow completes.
        flowCollector.emitAll(with(interactor) { SearchNavigation.Image(model.url, model.name).toFlow() })
    }
}
