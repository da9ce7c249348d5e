/*
 * Forwards every result of the interactor's openLink flow for an OpenLink action into the given
 * collector, returning only once that flow completes.
 */
package com.vallelix.viewmodel.featured

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FeaturedInteractorCoActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: FeaturedInteractorCo
) : suspend (FlowCollector<FeaturedResult>, FeaturedAction.OpenLink) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<FeaturedResult>,
        link: FeaturedAction.OpenLink
    ) = collector.emitAll(interactor.openLink(link))
}
