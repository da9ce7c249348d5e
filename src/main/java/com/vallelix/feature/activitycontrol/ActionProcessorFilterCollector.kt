/*
 * Wraps a downstream collector and forwards only ReadStatement actions, silently dropping every
 * other upstream value, including null.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterCollector(
    private val collector: FlowCollector<LockoutAction>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is LockoutAction.ReadStatement) collector.emit(value)
    }
}
