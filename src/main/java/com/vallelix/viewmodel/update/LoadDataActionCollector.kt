/*
 * Forwards only UpdateAction.LoadData values to the downstream collector and silently drops every
 * other value, including null.
 */
package com.vallelix.viewmodel.update

import kotlinx.coroutines.flow.FlowCollector

class LoadDataActionCollector(
    private val downstream: FlowCollector<UpdateAction.LoadData>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UpdateAction.LoadData) {
            downstream.emit(value)
        }
    }
}
