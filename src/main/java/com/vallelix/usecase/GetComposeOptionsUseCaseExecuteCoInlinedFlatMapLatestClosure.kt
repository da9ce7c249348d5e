/*
 * Builds the compose-option stream for one container: called with a collector and a flag telling
 * whether recipient groups exist, it looks up the network, sets up four permission references
 * starting at false, picks a source flow and forwards every list it emits. Failures in either
 * source are logged and end the stream quietly.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class GetComposeOptionsUseCaseExecuteCoInlinedFlatMapLatestClosure(
    private val containerEid: String,
    private val userEid: String,
    private val useCase: GetComposeOptionsUseCase,
    private val networkEid: String,
    private val featureToggleModel: FeatureToggleModel,
) : suspend (FlowCollector<List<ComposeOption>>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ComposeOption>>, hasAnyRecipientGroups: Boolean) {
        // The container is the user's own timeline when both ids match, e.g. both "u1"; this picks
        // user permissions instead of group permissions below.
        val isOwnTimeline: Boolean = containerEid == userEid
        // Throws if the network lookup returns null, before any flow is built.
        var network: NetworkResponse = useCase.getNetworkUseCase.getNetwork(networkEid)!!
        val hasPollPerm = AtomicReference<Boolean?>(false)
        val hasUpdatePerm = AtomicReference<Boolean?>(false)
        val hasNewsPerm = AtomicReference<Boolean?>(false)
        val hasStartChatPerm = AtomicReference<Boolean?>(false)
        // Recipient groups decide the options when present; otherwise the user's or the group's permissions do.
        val emittedPermissionString = if (hasAnyRecipientGroups) {
            // Only three references reach this source, so nothing in this branch moves the
            // start-chat reference away from false.
            GetComposeOptionsUseCaseClosure(
                useCase.initRecipientGroupsUseCase.executeCo(networkEid, MessageModel.Type.UNKNOWN),
                network,
                hasPollPerm,
                hasUpdatePerm,
                hasNewsPerm,
                useCase,
            ).catch(ExecuteCoLoggingHandler())
        } else {
            ComposeOptionsFlow(
                flow = (
                    if (isOwnTimeline) useCase.getUserPermissionsCo(networkEid, containerEid, network, featureToggleModel.personalTimeline)
                    else useCase.getGroupPermissionsCo(networkEid, containerEid)
                    ),
                hasUpdatePerm = hasUpdatePerm,
                hasPollPerm = hasPollPerm,
                hasNewsPerm = hasNewsPerm,
                hasStartChatPerm = hasStartChatPerm,
                useCase = useCase,
                network = network,
            )
                .catch(
                    ExecuteCoLoggingHandlerAlt()
                )
        }
        // Suspends until the chosen flow completes or its caught error ends it.
        collector.emitAll(emittedPermissionString)
    }
}
