/*
 * Wraps an action flow so that collecting it passes each upstream value through
 * OpenComposeCommentCollector, which lets only OpenComposeComment actions reach the caller's
 * collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure8(private val flow: Flow<@JvmWildcard CommentsListAction>) : Flow<CommentsListAction.OpenComposeComment> {
    override suspend fun collect(collector: FlowCollector<CommentsListAction.OpenComposeComment>) =
        flow.collect(OpenComposeCommentCollector(collector))
}
