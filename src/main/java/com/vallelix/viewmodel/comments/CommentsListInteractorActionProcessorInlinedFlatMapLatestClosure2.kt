/*
 * Turns a SubscribeForData action into the results of interactor.subscribeToLockedState, which are
 * passed one by one to the supplied collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.SubscribeForData) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        data: CommentsListAction.SubscribeForData
    ) {
        // Results reach the collector in the order subscribeToLockedState produces them, with no
        // buffering or filtering in between.
        collector.emitAll(interactor.subscribeToLockedState(data))
    }
}
