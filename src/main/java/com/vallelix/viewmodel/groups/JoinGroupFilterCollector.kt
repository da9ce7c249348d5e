/*
 * Forwards only GroupsListAction.JoinGroup values, unchanged, to the wrapped collector, and
 * silently drops every other value, including null.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.FlowCollector

class JoinGroupFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is GroupsListAction.JoinGroup) {
            collector.emit(value)
        }
    }
}
