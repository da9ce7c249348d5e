/*
 * Maps each UserResponse from upstream to a UserModel via toModel and re-emits it in order, one
 * for one; upstream is collected only when this flow is.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorNavigateToUserInlinedMapClosure(private val upstream: Flow<UserResponse>) : Flow<UserModel> {
    override suspend fun collect(collector: FlowCollector<UserModel>) {
        upstream.collect { value ->
            collector.emit(value.toModel())
        }
    }
}
