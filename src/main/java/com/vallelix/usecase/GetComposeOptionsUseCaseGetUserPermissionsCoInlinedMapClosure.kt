/*
 * Flow of user states built from a flow of user responses. Each collect starts a new collection of
 * the source flow, with every response passed through
 * GetComposeOptionsUseCaseUserPermissionsMapCollector.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetComposeOptionsUseCaseGetUserPermissionsCoInlinedMapClosure(
    private val flow: Flow<UserResponse>,
) : Flow<UserModel.UserState> {

    override suspend fun collect(collector: FlowCollector<UserModel.UserState>) {
        flow.collect(GetComposeOptionsUseCaseUserPermissionsMapCollector(collector))
    }
}
