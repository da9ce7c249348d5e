/*
 * Passes a value on to the wrapped collector only if it is a MoreMenuAction.OpenProfileScreen, and
 * drops every other value.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector

class FilterOpenProfileCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is MoreMenuAction.OpenProfileScreen) collector.emit(value)
    }
}
