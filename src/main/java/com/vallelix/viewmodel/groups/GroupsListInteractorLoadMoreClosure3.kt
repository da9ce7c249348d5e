/*
 * Emits GroupsListResult.LoadingFinished after a 200 millisecond delay.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class GroupsListInteractorLoadMoreClosure3 : suspend (FlowCollector<GroupsListResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GroupsListResult>) {
        // short pause before signalling that loading has finished
        delay(200)

        // If the coroutine is cancelled during the delay, delay throws CancellationException and
        // LoadingFinished is never emitted.
        collector.emit(GroupsListResult.LoadingFinished)
    }
}
