/*
 * Forwards only GroupsListAction.LeaveGroup values, unchanged, to the wrapped collector, and
 * silently drops every other value, including null.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.FlowCollector

class LeaveGroupFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is GroupsListAction.LeaveGroup) {
            collector.emit(value)
        }
    }
}
