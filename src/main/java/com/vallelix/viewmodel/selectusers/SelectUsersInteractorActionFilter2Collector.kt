/*
 * A collector wrapper that forwards only PreselectUsers actions downstream and drops every other
 * value, nulls included.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector

/** Lets only the preselection actions through. */
class SelectUsersInteractorActionFilter2Collector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SelectUsersAction.PreselectUsers) collector.emit(value)
    }
}
