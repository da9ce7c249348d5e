/*
 * Receives the active user, which may be null, for one timeline. It fetches the container's
 * postable types, maps them to compose options and adjusts the list for user timelines. The result
 * goes to the downstream collector.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.FlowCollector

/** For the active user: the options the server's postable types give on the container, plus a chat on another user's timeline. */
class ToggledGetComposeOptionsUseCaseExecuteCoInlinedMapClosure1x2(
    private val collector: FlowCollector<List<ComposeOption>>,
    private val networkEid: String,
    private val containerEid: String,
    private val userEid: String,
    private val featureToggleModel: FeatureToggleModel,
    private val useCase: ToggledGetComposeOptionsUseCase,
) : FlowCollector<UserModel?> {
    override suspend fun emit(value: UserModel?) {
        // A user timeline is one whose container is the userEid passed in.
        val isUserTimeline = containerEid == userEid
        val types = useCase.getPostableTypes(networkEid, containerEid, isUserTimeline)
        val options = useCase.toComposeOptions(types).toMutableList()
        // On another user's timeline, with personalTimeline off, the update option is removed.
        // remove drops only its first occurrence. A null active user also counts as "another",
        // since null != containerEid.
        if (isUserTimeline && !featureToggleModel.personalTimeline && value?.eid != containerEid) options.remove(ComposeOption.ComposeUpdate)
        // For example, containerEid = userEid = "u2", active user "u1", toggle off and types
        // ["update", "poll"] give [ComposePoll, ComposePrivateMessage].
        if (isUserTimeline && value != null && value.eid != containerEid) options.add(ComposeOption.ComposePrivateMessage)
        collector.emit(options)
    }
}
