/*
 * Turns a search image into navigation results by wrapping the image's URL and name in an image
 * navigation target, which the interactor converts to a flow.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.SearchImageModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GlobalSearchDrilldownInteractorClosure2(
    private val interactor: GlobalSearchDrilldownInteractor,
) : suspend (FlowCollector<GlobalSearchDrilldownResult>, SearchImageModel) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GlobalSearchDrilldownResult>, model: SearchImageModel) {
        // Re-emits every result of that flow into the caller's collector, suspending until the
        // flow completes.
        collector.emitAll(
            interactor.toFlow(
                SearchNavigation.Image(
                    model.url,
                    model.name,
                ),
            ),
        )
    }
}
