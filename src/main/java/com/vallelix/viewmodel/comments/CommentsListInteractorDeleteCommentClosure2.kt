package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a failure while deleting a comment into an error result.
 */
internal class CommentsListInteractorDeleteCommentClosure2 :
    suspend (FlowCollector<in CommentsListResult>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<in CommentsListResult>,
        throwable: Throwable,
    ) {
        // The failure is emitted as an Error result rather than rethrown to the collector.
        collector.emit(CommentsListResult.Error(error = throwable))
    }
}
