/*
 * Turns a stream of timeline screen actions into one merged stream of results for a timeline that
 * can belong to a network, a group or a user. Five branches react to each LoadData action and each
 * uses transformLatest, so a newer LoadData cancels the work the previous one started; LoadMore,
 * compose and poll actions have their own branches, and two delegates read the same action stream.
 * Group timelines share groupFlow: loadGroup writes each observed group into it, and
 * hasPermissionsFlow waits on it. One-shot loads run their use case inside a flow and route
 * failures through a catch operator.
 */
package com.vallelix.viewmodel.timeline

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.storage.repository.PinnedMessagesRepository
import com.vallelix.storage.repository.TimelineRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.navigation.NavigateToCompose
import com.vallelix.usecase.GetComposeOptionsUseCase
import com.vallelix.usecase.ListenForTimelineUpdatesUseCase
import com.vallelix.usecase.LoadPinnedMessagesUseCase
import com.vallelix.usecase.LoadTimelineUseCase
import com.vallelix.usecase.ToggledGetComposeOptionsUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.delegates.poll.PollAction
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class TimelineInteractor(
    private val timelineRepository: TimelineRepository,
    internal val pinnedMessagesRepository: PinnedMessagesRepository,
    private val userRepository: UserRepository,
    private val loadTimelineUseCase: LoadTimelineUseCase,
    private val loadPinnedMessagesUseCase: LoadPinnedMessagesUseCase,
    private val listenForTimelineUpdatesUseCase: ListenForTimelineUpdatesUseCase,
    private val groupRepository: GroupRepository,
    internal val getComposeOptionsUseCase: GetComposeOptionsUseCase,
    internal val toggledGetComposeOptionsUseCase: ToggledGetComposeOptionsUseCase,
    internal val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    internal val pollInteractorDelegate: PollInteractorDelegate,
    internal val eventActionsInteractorDelegate: EventActionsInteractorDelegate,
    internal val featureToggleRepository: FeatureToggleRepositoryCo,
    private val networkRepositoryCo: NetworkRepositoryCo
) : CoInteractor<Action, Result> {
    /**
     * Starts as None and only loadGroup writes it. hasPermissionsFlow drops None, so group
     * permission checks emit nothing until the first group arrives. As a StateFlow it emits its
     * current value at once, so it never holds back the combine in dataWithPermission.
     */
    internal val groupFlow = MutableStateFlow<Optional<GroupModel>>(None)

    // Timelines outside of a group are always permitted.
    private fun hasPermissionsFlow(groupEid: String?): Flow<Boolean> =
        if (groupEid == null) flowOf(true)
        else TimelineInteractorHasPermissionsFlowInlinedMapClosure(groupFlow.filterSome())

    /**
     * A null groupEid gives an empty flow that completes at once. Otherwise the groups are stored
     * in groupFlow through onEach as they pass, and the same stream continues through toTypedFlow.
     */
    internal fun loadGroup(data: TimelineAction.LoadData): Flow<TimelineResult> =
        (if (data.groupEid == null) emptyFlow()
        else groupRepository.observeGroupCo(data.groupEid).onEach { group -> groupFlow.value = group }).toTypedFlow()

    /**
     * Each permission value that passes the filter restarts the page load. Because transformLatest
     * is used, a new value cancels a load that is still running for the previous one.
     */
    internal fun loadData(action: TimelineAction.LoadMore): Flow<TimelineResult> =
        TimelineInteractorLoadDataInlinedFilterClosure(hasPermissionsFlow(action.groupEid))
            .transformLatest(TimelineInteractorLoadDataInlinedFlatMapLatestClosure(action, this))

    /**
     * Pairs the active network with the user for eid and skips emissions where that user is
     * absent. take(1) ends the flow after the first mapped value, which also cancels both upstream
     * observers.
     */
    internal fun checkForRestrictedTimeline(eid: String): Flow<Optional<TimelineRestriction>> =
        TimelineInteractorCheckForRestrictedTimelineInlinedMapClosure(
            networkRepositoryCo.observeActiveNetwork().combineLatestWithPair(userRepository.observeUserByEidCo(eid).filterSome())
        ).take(1)

    /**
     * distinctUntilChanged stops repeated equal toggle models from producing duplicate results.
     */
    internal fun isSearchEnabled(data: TimelineAction.LoadData): Flow<TimelineResult> =
        TimelineInteractorIsSearchEnabledInlinedMapClosure(featureToggleRepository.observeCombinedToggles().distinctUntilChanged())

    /**
     * The branches emit loosely typed values, so the final filterIsInstance keeps only Result
     * instances. Each LoadMore replaces the load still running for the previous LoadMore.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> = merge(
        action.filterIsInstance<TimelineAction.LoadData>().transformLatest(TimelineInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
        action.filterIsInstance<TimelineAction.LoadData>().transformLatest(TimelineInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
        action.filterIsInstance<TimelineAction.LoadData>().transformLatest(TimelineInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        action.filterIsInstance<TimelineAction.LoadData>().transformLatest(TimelineInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
        action.filterIsInstance<TimelineAction.LoadData>().transformLatest(TimelineInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
        action.filterIsInstance<TimelineAction.LoadMore>().transformLatest<TimelineAction.LoadMore, Any?> { emitAll(loadData(it)) },
        action.filterIsInstance<TimelineAction.LoadComposeOptions>()
            .transformLatest(TimelineInteractorActionProcessorInlinedFlatMapLatestClosure8(this)),
        action.filterIsInstance<TimelineAction.OpenComposeScreen>()
            .transformLatest(TimelineInteractorActionProcessorInlinedFlatMapLatestClosure7(this)),
        // The first poll action starts the poll delegate on the whole action flow; it handles the later ones itself.
        action.filterIsInstance<PollAction>().take(1).transformLatest(TimelineInteractorActionProcessorInlinedFlatMapLatestClosure9(this, action)),
        messageActionsInteractorDelegate.actionProcessor(action),
        eventActionsInteractorDelegate.actionProcessor(action),
    ).filterIsInstance<Result>()

    /**
     * Each new toggle model cancels and restarts the pinned message work for this data.
     */
    internal fun loadPinnedMessages(data: TimelineAction.LoadData): Flow<TimelineResult> =
        featureToggleRepository.observeCombinedToggles()
            .transformLatest(TimelineInteractorLoadPinnedMessagesInlinedFlatMapLatestClosure(this, data))

    /**
     * The flow body runs the use case and emits nothing itself. It runs again for every collector,
     * and an exception from execute goes to the catch handler.
     */
    internal fun loadPinnedMessages(networkEid: String, groupEid: String? = null): Flow<TimelineResult> =
        flow<Unit> { loadPinnedMessagesUseCase.execute(networkEid, groupEid) }
            .toTypedFlow<TimelineResult>()
            .catch(TimelineInteractorLoadPinnedMessagesClosure3())

    // User timelines have no pinned messages; group timelines depend on the group.
    internal fun shouldLoadPinnedMessages(groupEid: String?, userEid: String?): Flow<Boolean> =
        when {
            // The user check comes first, so userEid "u1" with groupEid "g1" gives false. A blank
            // userEid such as " " falls through to the group check.
            !userEid.isNullOrBlank() -> flowOf(false)
            // When both eids are null or blank, the else branch returns true.
            !groupEid.isNullOrBlank() -> shouldLoadGroupTimeline(groupEid)
            else -> flowOf(true)
        }

    /**
     * Each group emission cancels the decision work that was running for the previous emission.
     */
    private fun shouldLoadGroupTimeline(groupEid: String): Flow<Boolean> =
        groupRepository.observeGroupCo(groupEid).transformLatest(TimelineInteractorShouldLoadGroupTimelineInlinedFlatMapLatestClosure())

    /**
     * The onStart handler runs before execute. onCompletion sits upstream of catch, so it runs on
     * success and on failure and sees the cause before catch handles it.
     */
    internal fun loadTimeline(action: TimelineAction.LoadMore): Flow<TimelineResult> =
        flow<Unit> {
            // loadBeforeDate is passed through unchanged and limits the page that the use case
            // loads.
            loadTimelineUseCase.execute(action.networkEid, action.groupEid, action.userEid, action.loadBeforeDate)
        }.toTypedFlow<TimelineResult>()
            .onStart(TimelineInteractorLoadTimelineClosure2())
            .onCompletion(TimelineInteractorLoadTimelineClosure3())
            .catch(TimelineInteractorLoadTimelineClosure4())

    /**
     * combine emits only after all four sources have emitted once. After that, any source change
     * produces a new result. For a network timeline (no user or group eid) with multiplePins
     * false, network and isUserTimeline are both true. With multiplePins true, both are false. A
     * group timeline with multiplePins false gives network false and isUserTimeline true.
     */
    internal fun dataWithPermission(data: TimelineAction.LoadData, model: FeatureToggleModel): Flow<TimelineResult> =
        combine(
            // Without the pinned carousel the pinned messages stay in the list, on top of the network timeline.
            timelineRepository.observeForTimeline(
                eid = data.containerEid,
                network = data.userEid.isNullOrEmpty() && data.groupEid.isNullOrEmpty() && !model.multiplePins,
                isUserTimeline = !data.userEid.isNullOrEmpty() || !model.multiplePins,
            ),
            hasPermissionsFlow(data.groupEid).transformLatest(TimelineInteractorDataWithPermissionInlinedFlatMapLatestClosure(this, data)),
            userRepository.observeActiveUserCo(),
            groupFlow,
            TimelineInteractorDataWithPermissionClosure(model),
        )

    /**
     * Equal toggle models are skipped, so options are reloaded only when the toggles change.
     */
    internal fun loadComposeOptions(options: TimelineAction.LoadComposeOptions): Flow<TimelineResult> =
        featureToggleRepository.observeCombinedToggles()
            .distinctUntilChanged()
            .transformLatest(TimelineInteractorLoadComposeOptionsInlinedFlatMapLatestClosure(this, options))

    /**
     * For group timelines this waits for groupFlow. A change in permission restarts the data
     * subscription for data.
     */
    internal fun subscribeToDataFlow(data: TimelineAction.LoadData): Flow<TimelineResult> =
        hasPermissionsFlow(data.groupEid).transformLatest(TimelineInteractorSubscribeToDataInlinedFlatMapLatestClosure(this, data))

    /**
     * All three eids are passed so the use case can tell network, group and user timelines apart.
     */
    internal fun subscribeToUpdates(data: TimelineAction.LoadData): Flow<TimelineResult> =
        listenForTimelineUpdatesUseCase.execute(networkEid = data.networkEid, groupEid = data.groupEid, userEid = data.userEid)
            .toTypedFlow()

    /**
     * A Some restriction short-circuits: function is never called and one TimelineRestricted
     * result is emitted. None returns the flow that function builds.
     */
    internal fun returnRestrictedOr(
        optional: Optional<TimelineRestriction>,
        function: () -> Flow<TimelineResult>
    ): Flow<TimelineResult> =
        if (optional is Some) flowOf<TimelineResult>(TimelineResult.TimelineRestricted(optional.value))
        else function()

    /**
     * Emits a single navigation result and completes.
     */
    internal fun openCompose(screen: TimelineAction.OpenComposeScreen): Flow<MessageDetailResult> {
        // Encryption is allowed only for group or user compose. A network compose with both eids
        // null gets false.
        val shouldAllowEncryption = screen.groupEid != null || screen.userEid != null
        return flowOf(MessageDetailResult.Navigation(NavigateToCompose(screen.containerEid, shouldAllowEncryption, screen.messageType)))
    }
}
