/*
 * Forwards each UserModel downstream wrapped in CurrentUser, one result for each value, with no
 * filtering or buffering.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.FlowCollector

class CurrentUserMapCollector(private val collector: FlowCollector<CreateTaskResult.CurrentUser>) :
    FlowCollector<UserModel> {
    override suspend fun emit(value: UserModel) {
        collector.emit(CreateTaskResult.CurrentUser(value))
    }
}
