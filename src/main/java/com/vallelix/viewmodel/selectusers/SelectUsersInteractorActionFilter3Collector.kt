/*
 * Forwards only SubscribeToData actions from an untyped stream to a typed collector; every other
 * value is discarded without error.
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
public class SelectUsersInteractorActionFilter3Collector(
    private val collector: FlowCollector<SelectUsersAction.SubscribeToData>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type, null included, are dropped; the is-check smart-casts value, so
        // no unchecked cast is needed before emitting.
        if (value is SelectUsersAction.SubscribeToData) collector.emit(value)
    }
}
