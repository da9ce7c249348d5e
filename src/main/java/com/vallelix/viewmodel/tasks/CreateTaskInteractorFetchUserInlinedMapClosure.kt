/*
 * Maps a nullable-user flow into create-task results: collecting it collects the source through
 * FetchUserMapCollector, which drops nulls.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.api.response.UserResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorFetchUserInlinedMapClosure(private val flow: Flow<UserResponse?>) : Flow<CreateTaskResult> {
    override suspend fun collect(collector: FlowCollector<CreateTaskResult>) {
        flow.collect(FetchUserMapCollector(collector))
    }
}
