/*
 * Collector that casts each action to PreselectUsers and forwards only actions whose
 * preSelectedEids list is non-empty, so empty ones are dropped without emitting anything.
 */
package com.vallelix.viewmodel.selectusers

import kotlinx.coroutines.flow.FlowCollector

internal class PreselectUsersFilterCollector(
    private val collector: FlowCollector<SelectUsersAction.PreselectUsers>,
) : FlowCollector<SelectUsersAction> {

    override suspend fun emit(value: SelectUsersAction) {
        val action = value as SelectUsersAction.PreselectUsers
        if (action.preSelectedEids.isNotEmpty()) {
            collector.emit(action)
        }
    }
}
