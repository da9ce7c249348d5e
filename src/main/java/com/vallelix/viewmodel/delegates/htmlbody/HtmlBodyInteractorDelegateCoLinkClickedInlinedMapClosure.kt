/*
 * A Flow of Result that, on each collect call, collects its upstream anew through a
 * LinkClickedFlowCollector, turning every upstream item into exactly one result.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HtmlBodyInteractorDelegateCoLinkClickedInlinedMapClosure(
    private val upstream: Flow<Any>,
    private val delegate: HtmlBodyInteractorDelegateCo
) : Flow<Result> {
    override suspend fun collect(collector: FlowCollector<Result>) {
        upstream.collect(LinkClickedFlowCollector(collector, delegate))
    }
}
