/*
 * Maps a ToggleLike action onto interactor.toggleLike, forwarding each result of that flow to the
 * collector given on each call.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.ToggleLike) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        like: CommentsListAction.ToggleLike
    ) {
        // Each emission suspends until the collector has handled it before the next value is
        // taken.
        collector.emitAll(interactor.toggleLike(like))
    }
}
