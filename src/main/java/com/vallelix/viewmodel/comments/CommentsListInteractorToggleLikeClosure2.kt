/*
 * Turns a thrown error into a CommentsListResult.Error and emits it to the given collector, so the
 * failure reaches downstream as an ordinary result value.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal class CommentsListInteractorToggleLikeClosure2 :
    suspend (FlowCollector<CommentsListResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommentsListResult>, error: Throwable): Unit {
        collector.emit(toggleLikeError(error))
    }

    private fun toggleLikeError(error: Throwable) =
        CommentsListResult.Error(error)
}
