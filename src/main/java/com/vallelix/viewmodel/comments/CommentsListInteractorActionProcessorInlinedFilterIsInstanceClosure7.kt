/*
 * Wraps an action flow so that collecting it passes each upstream value through
 * ExpandCommentCollector, which lets only ExpandComment actions reach the caller.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure7(private val flow: Flow<@JvmWildcard CommentsListAction>) : Flow<CommentsListAction.ExpandComment> {
    override suspend fun collect(collector: FlowCollector<CommentsListAction.ExpandComment>) =
        flow.collect(ExpandCommentCollector(collector))
}
