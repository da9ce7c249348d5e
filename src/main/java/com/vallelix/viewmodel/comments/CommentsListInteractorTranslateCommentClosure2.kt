/*
 * Wraps a failure in CommentsListResult.Error and emits it on the supplied collector; the
 * function-type signature lets an instance be passed wherever such a two-argument suspending
 * handler is expected.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal class CommentsListInteractorTranslateCommentClosure2 :
    suspend (FlowCollector<CommentsListResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommentsListResult>, error: Throwable): Unit =
        translateCommentError(error).let { collector.emit(it) }

    private fun translateCommentError(error: Throwable) =
        CommentsListResult.Error(error)
}
