/*
 * Forwards only OpenComposeComment actions to the wrapped collector and silently drops every other
 * action type.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

class OpenComposeCommentCollector(private val collector: FlowCollector<CommentsListAction.OpenComposeComment>) :
    FlowCollector<CommentsListAction> {
    override suspend fun emit(value: CommentsListAction) {
        if (value is CommentsListAction.OpenComposeComment) collector.emit(value)
    }
}
