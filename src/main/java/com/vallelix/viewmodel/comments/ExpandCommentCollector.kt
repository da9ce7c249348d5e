/*
 * Forwards only ExpandComment actions to the wrapped collector and silently drops every other
 * action type.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

class ExpandCommentCollector(private val collector: FlowCollector<CommentsListAction.ExpandComment>) :
    FlowCollector<CommentsListAction> {
    override suspend fun emit(value: CommentsListAction) {
        if (value is CommentsListAction.ExpandComment) collector.emit(value)
    }
}
