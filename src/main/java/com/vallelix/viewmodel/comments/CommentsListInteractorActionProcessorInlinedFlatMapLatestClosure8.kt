/*
 * Routes an OpenComposeComment action to interactor.openCommentCompose and passes each result of
 * the returned flow through to the caller's collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure8(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.OpenComposeComment) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        comment: CommentsListAction.OpenComposeComment
    ) {
        // Suspends until openCommentCompose's flow completes, so invoke does not return while that
        // flow is still emitting.
        collector.emitAll(interactor.openCommentCompose(comment))
    }
}
