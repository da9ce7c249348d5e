/*
 * Emits every value of the interactor's openCompose flow for an OpenComposeScreen action into the
 * given collector, returning only once that flow completes.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TimelineInteractorActionProcessorInlinedFlatMapLatestClosure7(private val interactor: TimelineInteractor) :
    suspend (FlowCollector<Any?>, TimelineAction.OpenComposeScreen) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        localData: TimelineAction.OpenComposeScreen
    ) = collector.emitAll(interactor.openCompose(localData))
}
