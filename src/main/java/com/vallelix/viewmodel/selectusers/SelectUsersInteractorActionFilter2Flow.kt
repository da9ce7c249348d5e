/*
 * Adapts an untyped upstream flow into a Flow<Any?> by passing each collection through a
 * SelectUsersInteractorActionFilter2Collector wrapped around the downstream collector.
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
public class SelectUsersInteractorActionFilter2Flow(
    private val upstream: Flow<*>,
) : Flow<Any?> {
    /**
     * Each collect call builds a new wrapper collector, so no wrapper state is shared between
     * separate collections.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SelectUsersInteractorActionFilter2Collector(collector))
    }
}
