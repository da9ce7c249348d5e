package com.vallelix.usecase

import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

/**
 * What the user may create on a timeline, from permissions: on the network timeline those of the groups he may post
 * to, on a group timeline the group's, on a user timeline his own (and a private message on someone else's).
 */
class GetComposeOptionsUseCase @Inject constructor(
    internal val initRecipientGroupsUseCase: InitRecipientGroupsUseCase,
    private val loadRecipientUseCase: LoadRecipientUseCase,
    internal val userRepositoryRx: UserRepository,
    internal val getNetworkUseCase: GetNetworkUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getUserUseCaseCo: GetUserUseCaseCo,
    @IoScheduler private val ioScheduler: Scheduler,
) {
    fun executeCo(networkEid: String, userEid: String?, containerEid: String, featureToggleModel: FeatureToggleModel): Flow<List<ComposeOption>> =
        // The network timeline posts to recipient groups; group and user timelines to themselves.
        flowOf(containerEid == networkEid).transformLatest(
            GetComposeOptionsUseCaseExecuteCoInlinedFlatMapLatestClosure(containerEid, userEid.orEmpty(), this, networkEid, featureToggleModel)
        )

    internal fun getUserPermissionsCo(networkEid: String, containerEid: String, network: NetworkResponse, personalTimeline: Boolean): Flow<String> =
        GetComposeOptionsUseCaseGetUserPermissionsCoInlinedMapClosure(getUserUseCaseCo.observeUser(networkEid, containerEid))
            .transformLatest(GetComposeOptionsUseCaseGetUserPermissionsCoInlinedFlatMapLatestClosure(this, network, containerEid, personalTimeline))
            .map { it.toString() }

    internal fun getGroupPermissionsCo(networkEid: String, groupEid: String): Flow<String> =
        GetComposeOptionsUseCaseGetGroupPermissionsCoInlinedMapClosure(
            loadRecipientUseCase.executeCo(networkEid, groupEid, MessageModel.Type.UNKNOWN)
        )

    fun getComposeOptions(
        network: NetworkResponse,
        hasPollPerm: Boolean,
        hasUpdatePerm: Boolean,
        hasNewsPerm: Boolean,
        hasStartChatPerm: Boolean,
    ): List<ComposeOption> = listOfNotNull(
        ComposeOption.ComposeUpdate.takeIf { hasUpdatePerm },
        ComposeOption.ComposePoll.takeIf { hasPollPerm },
        ComposeOption.ComposeNews.takeIf { hasNewsPerm },
        ComposeOption.ComposePrivateMessage.takeIf { hasStartChatPerm && network.hasPermission("access_network_users") },
    )
}
