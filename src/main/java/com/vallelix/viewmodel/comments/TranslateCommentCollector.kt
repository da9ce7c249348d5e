/*
 * Forwards only TranslateComment actions to the wrapped collector and silently drops every other
 * action type.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

class TranslateCommentCollector(private val collector: FlowCollector<CommentsListAction.TranslateComment>) :
    FlowCollector<CommentsListAction> {
    override suspend fun emit(value: CommentsListAction) {
        if (value is CommentsListAction.TranslateComment) collector.emit(value)
    }
}
