/*
 * Maps each (status, isAdmin) pair from the upstream into a Triple led by the user fixed at
 * construction, giving one emission for each upstream value.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorClosure5(
    private val upstream: Flow<Pair<Status, Boolean>>,
    private val user: UserModel
) : Flow<Triple<UserModel, Status, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Triple<UserModel, Status, Boolean>>) {
        upstream.collect { (status, isAdmin) ->
            collector.emit(Triple(user, status, isAdmin))
        }
    }
}
