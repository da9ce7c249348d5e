/*
 * Wraps any Throwable from the link-click flow in MessageDetailResult.Error and emits it to the
 * same collector, so the failure arrives as an ordinary Result.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.FlowCollector

internal class HtmlBodyInteractorDelegateCoLinkClickedClosure2 : suspend (FlowCollector<in Result>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in Result>, error: Throwable) {
        collector.emit(MessageDetailResult.Error(error))
    }
}
