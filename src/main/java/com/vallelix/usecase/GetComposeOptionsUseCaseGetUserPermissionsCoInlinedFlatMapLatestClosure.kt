/*
 * Suspend function object that picks a flow from the given user state and emits all of its values
 * into the given collector. For any state other than anonymized, including null, it reads the use
 * case's active-user stream, keeps values passing filterSome and hands the first of them, with the
 * network, container id and personal timeline flag, to GetComposeOptionsUseCaseClosure3.
 */
package com.vallelix.usecase

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take

class GetComposeOptionsUseCaseGetUserPermissionsCoInlinedFlatMapLatestClosure(
    private val useCase: GetComposeOptionsUseCase,
    private val network: NetworkResponse,
    private val containerEid: String,
    private val personalTimeline: Boolean,
) : suspend (FlowCollector<Any>, UserModel.UserState?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any>, userState: UserModel.UserState?) {
        // Anonymized users get an empty value instead of their permissions
        val flow: Flow<Any> = if (userState == UserModel.UserState.ANONYMIZED) {
            flowOf("")
        } else {
            // take(1) ends the active-user observation after one matching value, so later user
            // changes do not reach the built flow.
            GetComposeOptionsUseCaseClosure3(
                useCase.userRepositoryRx.observeActiveUserCo()
                    .filterSome()
                    .take(1),
                network,
                containerEid,
                personalTimeline,
            )
        }
        collector.emitAll(flow)
    }
}
