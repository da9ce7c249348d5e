/*
 * Adapts a collector of UserModel so it accepts UserResponse values, converting each one with
 * toModel before emitting it, one result per input.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel

import kotlinx.coroutines.flow.FlowCollector

class CommentsListNavigateToAuthorCollector(
    private val collector: FlowCollector<UserModel>,
) : FlowCollector<UserResponse> {
    override suspend fun emit(value: UserResponse) = collector.emit(value.toModel())
}
