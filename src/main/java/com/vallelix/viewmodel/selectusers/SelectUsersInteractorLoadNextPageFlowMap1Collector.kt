/*
 * Turns each incoming value into a HasMoreChanged result and forwards it, so downstream sees one
 * result per upstream value, in order.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector

@Suppress(
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
    "RemoveRedundantBackticks",
)
public class SelectUsersInteractorLoadNextPageFlowMap1Collector(
    private val collector: FlowCollector<SelectUsersResult.HasMoreChanged>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Example: true becomes HasMoreChanged(true); a null or non-Boolean value makes the cast
        // throw, which ends the collection with that exception.
        collector.emit(SelectUsersResult.HasMoreChanged(value as Boolean))
    }
}
