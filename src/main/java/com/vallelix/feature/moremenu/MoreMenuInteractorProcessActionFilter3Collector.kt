/*
 * Emits to the wrapped collector only for MoreMenuAction.Subscribe values, and any other value is
 * ignored.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector

class MoreMenuInteractorProcessActionFilter3Collector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MoreMenuAction.Subscribe) {
            collector.emit(value)
        }
    }
}
