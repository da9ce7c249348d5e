/*
 * Narrows an untyped upstream flow to ToggleSelection actions: collecting it collects upstream
 * through a SelectUsersInteractorActionFilter4Collector, which passes on only values of that type.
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
public class SelectUsersInteractorActionFilter4Flow(
    private val upstream: Flow<*>,
) : Flow<SelectUsersAction.ToggleSelection> {
    /**
     * Upstream is collected again on each call, and downstream receives matching values in
     * upstream order with all others skipped.
     */
    override suspend fun collect(collector: FlowCollector<SelectUsersAction.ToggleSelection>) {
        upstream.collect(SelectUsersInteractorActionFilter4Collector(collector))
    }
}
