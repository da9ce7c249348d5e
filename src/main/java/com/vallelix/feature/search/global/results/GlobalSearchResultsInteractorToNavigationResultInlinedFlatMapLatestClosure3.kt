package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.SearchVideoModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Retrieves a flow for the navigation destination for [SearchNavigation.Video]
 * and then emits all values of the retrieved one.
 */
class GlobalSearchResultsInteractorToNavigationResultInlinedFlatMapLatestClosure3(
    private val interactor: GlobalSearchResultsInteractor
) : suspend (FlowCollector<GlobalSearchResultsResult>, SearchVideoModel) -> Unit {

    override suspend fun invoke(
        flowCollector: FlowCollector<GlobalSearchResultsResult>,
        model: SearchVideoModel
    ) {
        // Arguments go by position: hls first, then url, then name. emitAll forwards every value
        // from toFlow before returning.
        flowCollector.emitAll(with(interactor) { SearchNavigation.Video(model.hls, model.url, model.name).toFlow() })
    }
}
