/*
 * Turns a JoinGroup action into the interactor's joinGroup flow and forwards each of its results
 * to the collector.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupsListInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: GroupsListInteractor
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, group: Any?) {
        // The call returns once that flow completes, and any other input type fails the cast.
        collector.emitAll(interactor.joinGroup(group as GroupsListAction.JoinGroup))
    }
}
