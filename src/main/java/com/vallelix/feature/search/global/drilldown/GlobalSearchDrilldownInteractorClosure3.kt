/*
 * A suspend function object that, given a flow collector and a video hit, emits all results of the
 * interactor's flow for a video navigation built from the hit's hls URL, URL and name.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.SearchVideoModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorClosure3(
    private val interactor: GlobalSearchDrilldownInteractor,
) : suspend (FlowCollector<GlobalSearchDrilldownResult>, SearchVideoModel) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, model: SearchVideoModel) {
        collector.emitAll(interactor.toFlow(SearchNavigation.Video(model.hls, model.url, model.name)))
    }
}
