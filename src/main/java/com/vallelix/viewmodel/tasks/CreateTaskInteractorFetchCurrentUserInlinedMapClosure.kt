/*
 * Flow that maps each UserModel from the wrapped flow to a CurrentUser result, re-collecting the
 * source every time it is collected.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorFetchCurrentUserInlinedMapClosure(private val flow: Flow<UserModel>) :
    Flow<CreateTaskResult.CurrentUser> {
    override suspend fun collect(collector: FlowCollector<CreateTaskResult.CurrentUser>) =
        flow.collect(CurrentUserMapCollector(collector))
}
