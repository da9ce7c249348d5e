/*
 * Maps each user to a permission string through a fresh PermissionStringCollector per collection:
 * the own timeline gives "post_message"; another timeline gives "START_CHAT", preceded by
 * "post_message" only when network users are accessible and personal timelines are on.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetComposeOptionsUseCaseClosure3(
    private val flow: Flow<UserModel>,
    private val network: NetworkResponse,
    private val containerEid: String,
    private val personalTimeline: Boolean,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            PermissionStringCollector(
                collector,
                network,
                containerEid,
                personalTimeline,
            )
        )
    }
}
