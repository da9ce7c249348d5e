/*
 * Produces a flow that passes on only ComposeAction.LoadData items from an untyped action flow, by
 * filtering through LoadDataActionCollector on each collect.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FlowWithoutFlowOn")
class ComposeMessageInteractorActionProcessorInlinedFilterIsInstanceClosure(private val source: Flow<Any?>) :
    Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) =
        source.collect(LoadDataActionCollector(collector))
}
