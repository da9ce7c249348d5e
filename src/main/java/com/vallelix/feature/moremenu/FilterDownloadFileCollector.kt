/*
 * Passes a value on to the wrapped collector only if it is a MoreMenuAction.DownloadFile, and
 * drops every other value.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector

class FilterDownloadFileCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is MoreMenuAction.DownloadFile) collector.emit(value)
    }
}
