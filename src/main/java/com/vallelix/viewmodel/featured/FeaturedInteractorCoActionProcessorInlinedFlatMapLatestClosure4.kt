/*
 * Forwards every result of observeFeatureRepository for a SubscribeToData action into the given
 * collector; invoke stays suspended for as long as that flow keeps emitting.
 */
package com.vallelix.viewmodel.featured

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FeaturedInteractorCoActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: FeaturedInteractorCo
) : suspend (FlowCollector<FeaturedResult>, FeaturedAction.SubscribeToData) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<FeaturedResult>,
        data: FeaturedAction.SubscribeToData
    ) = collector.emitAll(interactor.observeFeatureRepository(data))
}
