/*
 * Works as a catch-style handler: given the downstream collector and the thrown error, it emits
 * CommentsListResult.Error wrapping that error.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal class CommentsListInteractorHandleUrlClickClosure2 :
    suspend (FlowCollector<in CommentsListResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in CommentsListResult>, e: Throwable) =
        collector.emit(CommentsListResult.Error(e))
}
