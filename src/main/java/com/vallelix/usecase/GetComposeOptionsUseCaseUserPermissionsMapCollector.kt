/*
 * Collector adapter that takes user responses, converts each with toModel and forwards only the
 * resulting userState to the wrapped collector, one emission per response, in order.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import kotlinx.coroutines.flow.FlowCollector

class GetComposeOptionsUseCaseUserPermissionsMapCollector(
    private val collector: FlowCollector<UserModel.UserState>,
) : FlowCollector<UserResponse> {

    override suspend fun emit(value: UserResponse) {
        collector.emit(value.toModel().userState)
    }
}
