/*
 * Drops users whose eid is in the action's filteredEids from each incoming list and passes the
 * rest on. An empty result is still emitted.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribedUsersCollector(
    private val collector: FlowCollector<List<UserModel>>,
    private val action: SelectUsersAction.SubscribeToData,
) : FlowCollector<List<UserModel>> {

    override suspend fun emit(value: List<UserModel>) {
        val filteredUsers = value.filter { !action.filteredEids.contains(it.eid) }
        collector.emit(filteredUsers)
    }
}
