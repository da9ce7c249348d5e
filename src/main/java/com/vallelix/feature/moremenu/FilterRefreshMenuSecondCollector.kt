/*
 * Forwards only MoreMenuAction.RefreshMenu values, and drops the rest, with the same check as
 * FilterRefreshMenuCollector.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector

class FilterRefreshMenuSecondCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is MoreMenuAction.RefreshMenu) collector.emit(value)
    }
}
