/*
 * Forwards a BlockUser action to the interactor and relays each CommentsListResult that the
 * interactor's flow yields to the caller's collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure14(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.BlockUser) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        user: CommentsListAction.BlockUser
    ) {
        // Returns only once the interactor's flow completes; until then each result goes straight
        // to the collector.
        collector.emitAll(interactor.blockUser(user))
    }
}
