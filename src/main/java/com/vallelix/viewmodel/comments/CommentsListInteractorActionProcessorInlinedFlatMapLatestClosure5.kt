/*
 * Hands a DeleteComment action to interactor.deleteComment and relays that flow's results, in
 * order, into the supplied FlowCollector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.DeleteComment) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        comment: CommentsListAction.DeleteComment
    ) {
        // Invoke finishes only after the deleteComment flow completes or throws, and an exception
        // from that flow propagates out of invoke.
        collector.emitAll(interactor.deleteComment(comment))
    }
}
