/*
 * Emits every value of the interactor's subscribeToUpdates flow for a LoadData action into the
 * given collector, returning only once that flow completes.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TimelineInteractorActionProcessorInlinedFlatMapLatestClosure2(private val interactor: TimelineInteractor) :
    suspend (FlowCollector<Any?>, TimelineAction.LoadData) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, localData: TimelineAction.LoadData) =
        collector.emitAll(interactor.subscribeToUpdates(localData))
}
