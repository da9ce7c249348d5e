/*
 * Emits every value of the interactor's loadComposeOptions flow for a LoadComposeOptions action
 * into the given collector, returning only once that flow completes.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TimelineInteractorActionProcessorInlinedFlatMapLatestClosure8(private val interactor: TimelineInteractor) :
    suspend (FlowCollector<Any?>, TimelineAction.LoadComposeOptions) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        localData: TimelineAction.LoadComposeOptions
    ) = collector.emitAll(interactor.loadComposeOptions(localData))
}
