/*
 * Turns a LoadData action into the interactor's subscribeToData flow and re-emits all of that
 * flow's values to the collector.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupsListInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: GroupsListInteractor
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, data: Any?) {
        // The call suspends until the inner flow completes, and any non-LoadData input throws
        // ClassCastException.
        collector.emitAll(interactor.subscribeToData(data as GroupsListAction.LoadData))
    }
}
