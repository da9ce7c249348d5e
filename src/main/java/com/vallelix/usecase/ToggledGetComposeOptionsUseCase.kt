/*
 * Works out which compose options a timeline offers. executeCo takes the active user once and
 * hands it, with the ids and toggles, to
 * ToggledGetComposeOptionsUseCaseExecuteCoInlinedMapClosure. That object uses getPostableTypes and
 * toComposeOptions from this class. Two catch handlers follow. addPrivateMessageOptionWithPossible
 * separately yields a private-message option, or None.
 */
package com.vallelix.usecase

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.api.webservice.PostableTypesService
import com.vallelix.dagger.IoScheduler
import com.vallelix.extensions.filterSome
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import javax.inject.Inject

/** The compose options from the server's postable types of the timeline (network, group or user). */
class ToggledGetComposeOptionsUseCase @Inject constructor(
    private val postableTypesService: PostableTypesService,
    private val userRepositoryRx: UserRepository,
    private val getUserUseCaseCo: GetUserUseCaseCo,
    private val getNetworkUseCase: GetNetworkUseCase,
    @IoScheduler private val ioScheduler: Scheduler,
) {
    /**
     * userEid is passed as "" when null, so in the shown collector a null user never equals
     * containerEid. Errors upstream go first to the catch handler built with containerEid, userEid
     * and networkEid, then to ToggledGetComposeOptionsUseCaseExecuteCoClosure4.
     */
    fun executeCo(networkEid: String, userEid: String?, containerEid: String, featureToggleModel: FeatureToggleModel): Flow<List<ComposeOption>> =
        ToggledGetComposeOptionsUseCaseExecuteCoInlinedMapClosure(
            userRepositoryRx.observeActiveUserCo().take(1).map { it.toNullable() },
            networkEid,
            containerEid,
            userEid.orEmpty(),
            featureToggleModel,
            this,
        )
            .catch(ToggledGetComposeOptionsUseCaseExecuteCoClosure3(containerEid, userEid.orEmpty(), this, networkEid))
            .catch(ToggledGetComposeOptionsUseCaseExecuteCoClosure4())

    /**
     * The network timeline is recognised by containerEid equal to networkEid, and this check comes
     * before isUserTimeline. Every other container is treated as a group. Each branch ends in the
     * response's messageTypes.
     */
    internal suspend fun getPostableTypes(networkEid: String, containerEid: String, isUserTimeline: Boolean): List<String> = when {
        containerEid == networkEid -> postableTypesService.getNetworkTimelinePostableTypes(networkEid)
        isUserTimeline -> postableTypesService.getUserTimelinePostableTypes(networkEid, containerEid)
        else -> postableTypesService.getGroupTimelinePostableTypes(networkEid, containerEid)
    }.messageTypes

    /**
     * Unknown types are dropped, and order and duplicates are kept. For example ["poll", "event",
     * "update"] gives [ComposePoll, ComposeUpdate].
     */
    internal fun toComposeOptions(types: List<String>): List<ComposeOption> = types.mapNotNull { type ->
        when (type) {
            "update" -> ComposeOption.ComposeUpdate
            "poll" -> ComposeOption.ComposePoll
            "news" -> ComposeOption.ComposeNews
            else -> null
        }
    }

    /** A private message to the timeline's user, when that is someone else whom the network lets the user reach. */
    fun addPrivateMessageOptionWithPossible(networkEid: String, userEid: String): Flow<Optional<List<ComposeOption>>> =
        userRepositoryRx.observeActiveUserCo().filterSome().take(1).map { activeUser ->
            val network = getNetworkUseCase.getNetwork(networkEid)
            // takeIf gives null, and toOptional then gives None, for the user's own timeline or
            // when the network is null or lacks the permission.
            listOf<ComposeOption>(ComposeOption.ComposePrivateMessage)
                .takeIf { activeUser.eid != userEid && network?.hasPermission("access_network_users") == true }
                .toOptional()
        }
}
