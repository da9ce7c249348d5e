/*
 * Collector for user values: a non-null user is emitted downstream as SelectedUser, while a null
 * value emits nothing.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.api.response.UserResponse

import kotlinx.coroutines.flow.FlowCollector

class FetchUserMapCollector(private val collector: FlowCollector<CreateTaskResult>) : FlowCollector<UserResponse?> {
    override suspend fun emit(value: UserResponse?) {
        value?.let { collector.emit(CreateTaskResult.SelectedUser(it)) }
    }
}
