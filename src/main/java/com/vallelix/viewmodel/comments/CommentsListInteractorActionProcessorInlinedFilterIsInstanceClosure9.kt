/*
 * Wraps an action flow so that collecting it passes each upstream value through
 * TranslateCommentCollector, which lets only TranslateComment actions reach the caller's
 * collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure9(private val flow: Flow<@JvmWildcard CommentsListAction>) : Flow<CommentsListAction.TranslateComment> {
    override suspend fun collect(collector: FlowCollector<CommentsListAction.TranslateComment>) =
        flow.collect(TranslateCommentCollector(collector))
}
