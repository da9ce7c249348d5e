/*
 * Forwards an ExpandComment action to interactor.expandComments and emits each result of the
 * returned flow into the given collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure7(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.ExpandComment) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        comment: CommentsListAction.ExpandComment
    ) {
        // The collector sees exactly the values expandComments yields, in their original order and
        // with nothing added.
        collector.emitAll(interactor.expandComments(comment))
    }
}
