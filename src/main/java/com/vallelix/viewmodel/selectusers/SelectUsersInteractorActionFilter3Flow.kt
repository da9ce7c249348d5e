/*
 * Narrows an untyped upstream flow to SubscribeToData actions: collecting it collects upstream
 * through a SelectUsersInteractorActionFilter3Collector, which emits only values of that type
 * downstream.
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
public class SelectUsersInteractorActionFilter3Flow(
    private val upstream: Flow<*>,
) : Flow<SelectUsersAction.SubscribeToData> {
    /**
     * Upstream is collected anew on every call, and downstream sees values in upstream order with
     * non-matching ones skipped.
     */
    override suspend fun collect(collector: FlowCollector<SelectUsersAction.SubscribeToData>) {
        upstream.collect(SelectUsersInteractorActionFilter3Collector(collector))
    }
}
