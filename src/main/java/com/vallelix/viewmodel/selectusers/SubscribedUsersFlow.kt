/*
 * Flow wrapper that collects the upstream user lists through SubscribedUsersCollector, so each
 * list reaches the downstream collector without the users whose eid is in filteredEids.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribedUsersFlow(
    private val flow: Flow<List<UserModel>>,
    private val action: SelectUsersAction.SubscribeToData,
) : Flow<List<UserModel>> {

    override suspend fun collect(collector: FlowCollector<List<UserModel>>) {
        flow.collect(
            SubscribedUsersCollector(collector, action),
        )
    }
}
