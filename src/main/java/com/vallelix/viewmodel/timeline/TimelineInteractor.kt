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
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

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
    internal val groupFlow = MutableStateFlow<Optional<GroupModel>>(None)

    // Timelines outside of a group are always permitted.
    private fun hasPermissionsFlow(groupEid: String?): Flow<Boolean> =
        if (groupEid == null) {
            flowOf(true)
        } else {
            groupFlow
                .filterSome()
                .map { group -> group.canViewTimeline }
        }

    internal fun loadGroup(data: TimelineAction.LoadData): Flow<TimelineResult> =
        (if (data.groupEid == null) emptyFlow()
        else groupRepository.observeGroupCo(data.groupEid).onEach { group ->
            groupFlow.tryEmit(group)
        }).toTypedFlow()

    internal fun loadData(action: TimelineAction.LoadMore): Flow<TimelineResult> =
        hasPermissionsFlow(action.groupEid)
            .filter { it }
            .flatMapLatest { loadTimeline(action) }

    internal fun checkForRestrictedTimeline(eid: String): Flow<Optional<TimelineRestriction>> =
        networkRepositoryCo.observeActiveNetwork()
            .combineLatestWithPair(userRepository.observeUserByEidCo(eid).filterSome())
            .distinctUntilChanged()
            .map { (networkModel, userModel) ->
                val restrictedAccess =
                    networkModel?.provisioned == true && !(networkModel.adult ?: false) && !(userModel.adult)

                if (restrictedAccess) {
                    Some(
                        TimelineRestriction(
                            showBasicControlsMessage = networkModel.enhancedPrivacy ?: false,
                            mediaEnabled = networkModel.mediaEnabled ?: true,
                            linksEnabled = networkModel.linksEnabled ?: true,
                            attachmentsEnabled = networkModel.attachmentsEnabled ?: true
                        )
                    )
                } else {
                    None
                }
            }
            .take(1)

    internal fun isSearchEnabled(data: TimelineAction.LoadData): Flow<TimelineResult> =
        featureToggleRepository.observeCombinedToggles()
            .distinctUntilChanged()
            .map { toggles ->
                TimelineResult.IsSearchEnabled(toggles.genericSearch)
            }

    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        return merge(
            action.filterIsInstance<TimelineAction.LoadData>()
                .flatMapLatest { loadGroup(it) },

            action.filterIsInstance<TimelineAction.LoadData>()
                .flatMapLatest { loadData ->
                    checkForRestrictedTimeline(loadData.networkEid).flatMapLatest { restriction ->
                        returnRestrictedOr(restriction) { subscribeToData(loadData) }
                    }
                },

            action.filterIsInstance<TimelineAction.LoadData>()
                .flatMapLatest { subscribeToUpdates(it) },

            action.filterIsInstance<TimelineAction.LoadData>()
                .flatMapLatest { loadPinnedMessages(it) },

            action.filterIsInstance<TimelineAction.LoadData>()
                .flatMapLatest { isSearchEnabled(it) },

            action.filterIsInstance<TimelineAction.LoadMore>()
                .flatMapLatest { loadData(it) },

            action.filterIsInstance<TimelineAction.LoadComposeOptions>()
                .flatMapLatest { loadComposeOptions(it) },

            action.filterIsInstance<TimelineAction.OpenComposeScreen>()
                .flatMapLatest { openCompose(it) },

            action.filterIsInstance<TimelineAction.LoadData>()
                .flatMapLatest { messageActionsInteractorDelegate.messageDetailsProcessor(action) },

            action.filterIsInstance<TimelineAction.LoadData>()
                .flatMapLatest { pollInteractorDelegate.pollActionProcessor(action) },

            action.filterIsInstance<TimelineAction.LoadData>()
                .flatMapLatest { eventActionsInteractorDelegate.eventActionProcessor(action) }
        )
    }

    internal fun loadPinnedMessages(data: TimelineAction.LoadData): Flow<TimelineResult> =
        featureToggleRepository.observeCombinedToggles()
            .flatMapLatest { toggles ->
                if (toggles.multiplePins) loadPinnedMessages(data.networkEid, data.groupEid)
                else emptyFlow()
            }

    internal fun loadPinnedMessages(networkEid: String, groupEid: String? = null): Flow<TimelineResult> =
        flow<Unit> {
            loadPinnedMessagesUseCase.execute(networkEid, groupEid)
        }.toTypedFlow<TimelineResult>()
            .catch { }

    // User timelines have no pinned messages; group timelines depend on the group.
    internal fun shouldLoadPinnedMessages(groupEid: String?, userEid: String?): Flow<Boolean> =
        when {
            !userEid.isNullOrBlank() -> flowOf(false)
            !groupEid.isNullOrBlank() -> shouldLoadGroupTimeline(groupEid)
            else -> flowOf(true)
        }

    private fun shouldLoadGroupTimeline(groupEid: String): Flow<Boolean> =
        groupRepository.observeGroupCo(groupEid)
            .flatMapLatest { group ->
                flowOf(group is Some && group.value.canViewTimeline)
            }

    internal fun loadTimeline(action: TimelineAction.LoadMore): Flow<TimelineResult> =
        flow<Unit> {
            loadTimelineUseCase.execute(
                action.networkEid,
                action.groupEid,
                action.userEid,
                action.loadBeforeDate
            )
        }.toTypedFlow<TimelineResult>()
            .onStart { emit(TimelineResult.Loading(true)) }
            .onCompletion { emit(TimelineResult.Loading(false)) }
            .catch { emit(TimelineResult.Error(it)) }

    internal fun dataWithPermission(data: TimelineAction.LoadData, model: FeatureToggleModel): Flow<TimelineResult> =
        combine(
            timelineRepository.observeForTimeline(
                containerEid = data.containerEid,
                withPinnedOnTop = data.userEid.isNullOrEmpty() && data.groupEid.isNullOrEmpty()
                        && !model.multiplePins,
                includeDrafts = !data.userEid.isNullOrEmpty()
            ),
            shouldLoadPinnedMessages(data.groupEid, data.userEid).flatMapLatest { shouldLoad ->
                if (shouldLoad) pinnedMessagesRepository.observePinnedMessagesCo(data.containerEid)
                else flowOf(emptyList())
            },
            userRepository.observeActiveUserCo(),
            groupFlow.asSharedFlow()
        ) { timeline, pinnedMessages, activeUser, group ->
            TimelineResult.TimelineData(timeline, pinnedMessages, activeUser, group.toNullable(), model)
        }

    internal fun loadComposeOptions(options: TimelineAction.LoadComposeOptions): Flow<TimelineResult> =
        featureToggleRepository.observeCombinedToggles()
            .distinctUntilChanged()
            .flatMapLatest { toggleModel ->
                val composeOptions = if (toggleModel.newProjectCompose) {
                    val userEid = if (options.userEid.isNullOrEmpty()) null else options.userEid
                    toggledGetComposeOptionsUseCase.execute(options.networkEid, options.groupEid, userEid)
                } else {
                    getComposeOptionsUseCase.execute()
                }
                composeOptions.map { TimelineResult.ComposeOptions(it) }
            }

    internal fun subscribeToData(data: TimelineAction.LoadData): Flow<TimelineResult> =
        hasPermissionsFlow(data.groupEid)
            .flatMapLatest { hasPermissions ->
                if (hasPermissions) subscribeToDataFlow(data)
                else emptyFlow()
            }

    internal fun subscribeToDataFlow(data: TimelineAction.LoadData): Flow<TimelineResult> =
        flow {
            emit(data.networkEid)
        }.flatMapLatest { networkEid ->
            dataWithPermission(data, featureToggleRepository.getCombinedToggles(networkEid))
        }

    internal fun subscribeToUpdates(data: TimelineAction.LoadData): Flow<TimelineResult> =
        listenForTimelineUpdatesUseCase.execute(
            networkEid = data.networkEid,
            groupEid = data.groupEid,
            userEid = data.userEid
        ).toTypedFlow()

    internal fun returnRestrictedOr(
        optional: Optional<TimelineRestriction>,
        function: () -> Flow<TimelineResult>
    ): Flow<TimelineResult> =
        if (optional is Some) flowOf<TimelineResult>(TimelineResult.TimelineRestricted(optional.value))
        else function()

    internal fun openCompose(screen: TimelineAction.OpenComposeScreen): Flow<MessageDetailResult> {
        val shouldAllowEncryption =
            screen.groupEid != null || screen.userEid != null
        return flowOf(
            MessageDetailResult.Navigation(
                NavigateToCompose(
                    screen.containerEid,
                    shouldAllowEncryption,
                    screen.messageType
                )
            )
        )
    }
}
