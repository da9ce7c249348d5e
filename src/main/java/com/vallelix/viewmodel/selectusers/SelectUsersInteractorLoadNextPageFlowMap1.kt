/*
 * Maps an untyped upstream flow into SelectUsersResult values: collecting it collects upstream
 * through a SelectUsersInteractorLoadNextPageFlowMap1Collector that wraps each value as
 * HasMoreChanged.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress(
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
    "RemoveRedundantBackticks",
)
public class SelectUsersInteractorLoadNextPageFlowMap1(
    private val upstream: Flow<*>,
) : Flow<SelectUsersResult> {
    override suspend fun collect(collector: FlowCollector<SelectUsersResult>) {
        // FlowCollector is contravariant, so this FlowCollector<SelectUsersResult> is accepted
        // where the wrapper expects FlowCollector<HasMoreChanged>.
        upstream.collect(SelectUsersInteractorLoadNextPageFlowMap1Collector(collector))
    }
}
