/*
 * Turns group notification actions into results: pages and searches of groups, the collection
 * title, and notification switches for one group or for every group of the collection. Progress
 * lives in two places. configureNotificationRequestsInProgress holds the eids of single changes,
 * and GroupAllSelectedHolder holds each collection's all-selected counts, which paging, single
 * changes and the all-groups helpers rewrite. Search collections map to their structured
 * collections both for the stored groups and for the group type sent to the server.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetGroupsUseCase
import com.vallelix.usecase.SearchGroupsUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import javax.inject.Inject

/** Notifications per group of a collection (my groups, business units, departments), one by one and all at once. */
@OptIn(ExperimentalCoroutinesApi::class)
class GroupNotificationSettingsInteractor @Inject constructor(
    val groupRepository: GroupRepository,
    val getGroupsUseCase: GetGroupsUseCase,
    val searchGroupsUseCase: SearchGroupsUseCase,
    private val configureGroupNotificationsUseCase: ConfigureGroupNotificationsUseCase,
    private val configureAllGroupNotificationsUseCase: ConfigureAllGroupNotificationsUseCase,
    val getGroupTypesUseCase: GetGroupTypesUseCase,
    val groupAllSelectedHolder: GroupAllSelectedHolder,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<GroupNotificationSettingsAction, GroupNotificationSettingsResult> {

    /** Eids of the groups whose notification change is running. */
    val configureNotificationRequestsInProgress = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Six branches, one per action kind, each cancelled by a newer action of its own kind through
     * transformLatest. flowOn moves all of their work onto the injected IO dispatcher, while
     * results are still collected in the caller's context.
     */
    @Suppress("UNCHECKED_CAST")
    override fun actionProcessor(action: Flow<GroupNotificationSettingsAction>): Flow<GroupNotificationSettingsResult> = merge(
        GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure(action)
            .transformLatest(GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure2(action)
            .transformLatest(GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure3(action)
            .transformLatest(GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
        GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure4(action)
            .transformLatest(GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
        (GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure5(action) as Flow<GroupNotificationSettingsAction.ConfigureAllNotifications>)
            .transformLatest(GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
        (GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure6(action) as Flow<GroupNotificationSettingsAction.LoadTitle>)
            .transformLatest(GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
    ).flowOn(dispatcher)

    /**
     * Each page emitted also rewrites the collection's all-selected counts from its meta. The
     * completion handler runs only when the flow ends normally, not on failure or cancellation.
     * catch sits last, so it also covers errors thrown by the onStart and onCompletion handlers.
     */
    fun loadMore(action: GroupNotificationSettingsAction.LoadMore): Flow<GroupNotificationSettingsResult> =
        GroupNotificationSettingsInteractorLoadMoreInlinedMapClosure(
            flow(GroupNotificationSettingsInteractorLoadMoreClosure(action))
                .transformLatest(GroupNotificationSettingsInteractorLoadMoreInlinedFlatMapLatestClosure(this, action))
                .onEach { page -> groupAllSelectedHolder.changeAllSelected(action.groupsType, GroupNotificationSettingsInteractorLoadMoreClosure3x1x1(page.meta)) }
        )
            .onStart(GroupNotificationSettingsInteractorLoadMoreClosure5())
            .onCompletion { cause -> if (cause == null) GroupNotificationSettingsInteractorLoadMoreClosure6().invoke(this) }
            .catch(GroupNotificationSettingsInteractorLoadMoreClosure7())

    fun subscribeToData(action: GroupNotificationSettingsAction.Subscribe): Flow<GroupNotificationSettingsResult> =
        flow(GroupNotificationSettingsInteractorSubscribeToDataClosure(action, this))
            .transformLatest(GroupNotificationSettingsInteractorSubscribeToDataInlinedFlatMapLatestClosure(this, action))
            .catch(GroupNotificationSettingsInteractorSubscribeToDataClosure3())

    fun loadTitle(action: GroupNotificationSettingsAction.LoadTitle): Flow<GroupNotificationSettingsResult> =
        flow(GroupNotificationSettingsInteractorLoadTitleClosure(action, this))
            .catch(GroupNotificationSettingsInteractorLoadTitleClosure2())

    /**
     * Enable and disable differ only in the flag passed on.
     */
    fun enableNotification(action: GroupNotificationSettingsAction.EnableNotification) =
        handleConfiguringNotification(action.networkEid, action.groupEid, action.groupsType, true)

    fun disableNotification(action: GroupNotificationSettingsAction.DisableNotification) =
        handleConfiguringNotification(action.networkEid, action.groupEid, action.groupsType, false)

    /**
     * The inner flow calls the server and then adjusts the all-selected counts; its onStart,
     * onCompletion and catch handlers receive the group eid. collect() runs the inner flow to its
     * end inside this flow, so the last step runs only after it finished and its catch handler did
     * not throw. The outer catch handles anything that escapes.
     */
    private fun handleConfiguringNotification(networkEid: String, groupEid: String, type: GroupsType, isEnable: Boolean) =
        flow<GroupNotificationSettingsResult> {
            flow<Unit> {
                configureGroupNotificationsUseCase.execute(networkEid, groupEid, isEnable)
                groupAllSelectedHolder.changeAllSelected(type, GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure4x1(isEnable))
            }
                .onStart(GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure2(groupEid, this@GroupNotificationSettingsInteractor))
                .onCompletion(GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure3(groupEid, this@GroupNotificationSettingsInteractor))
                .catch(GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure5(groupEid, this@GroupNotificationSettingsInteractor))
                .collect()
            GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure6(isEnable).invoke(this)
        }.catch(GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure7())

    fun enableAllNotifications(action: GroupNotificationSettingsAction.ConfigureAllNotifications): Flow<GroupNotificationSettingsResult> =
        flow(GroupNotificationSettingsInteractorEnableAllNotificationsClosure(action, this))

    /**
     * currentStatus is the collection's state before the change and is passed to both the success
     * handler and the failure handler.
     */
    fun handleConfiguringAllNotification(
        networkEid: String,
        type: GroupsType,
        currentStatus: AllSelectedResult,
        isEnable: Boolean,
    ): Flow<GroupNotificationSettingsResult> = flow {
        flow<Unit> {
            val response = configureAllGroupNotificationsUseCase.execute(networkEid, serverGroupType(type), isEnable)
            // A response outside the 2xx range is thrown as an HttpException, so it reaches the
            // same catch handler as a network error.
            if (!response.isSuccessful) throw HttpException(response)
            GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure3(type, this@GroupNotificationSettingsInteractor, currentStatus, isEnable)
                .invoke(this)
        }
            .onStart(GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure2(type, this@GroupNotificationSettingsInteractor))
            .catch(GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure4(type, this@GroupNotificationSettingsInteractor, currentStatus))
            .collect()
        // Runs only after the inner flow completed without an escaped error.
        emitAll(flow(GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure5()))
    }.catch(GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure6())

    /**
     * Rewrites the collection's entry in the all-selected holder with a fixed transformation that
     * needs no status.
     */
    fun makeInProgress(type: GroupsType) =
        groupAllSelectedHolder.changeAllSelected(type, GroupNotificationSettingsInteractorHandleConfiguringAllNotificationMakeInProgressClosure)

    fun updateAllSelected(currentStatus: AllSelectedResult, type: GroupsType) = groupAllSelectedHolder.changeAllSelected(
        type, GroupNotificationSettingsInteractorHandleConfiguringAllNotificationUpdateAllSelectedClosure(this, currentStatus),
    )

    /** The counts after all groups were turned on (from neutral or all off) or off (from all on). */
    fun toMetaWrapper(currentStatus: AllSelectedResult, wrapper: MetaWrapper): MetaWrapper =
        if (enablesAll(currentStatus)) MetaWrapper(wrapper.meta.min(), false) else MetaWrapper(wrapper.meta.max(), false)

    fun rollback(currentStatus: AllSelectedResult, type: GroupsType) = groupAllSelectedHolder.changeAllSelected(
        type, GroupNotificationSettingsInteractorHandleConfiguringAllNotificationRollbackClosure(this, currentStatus),
    )

    /** The counts as they were before a failed change of all groups. */
    fun rollback(currentStatus: AllSelectedResult, wrapper: MetaWrapper): MetaWrapper = wrapper.copy(
        meta = when (currentStatus) {
            // A failed change from ENABLED takes meta.min() and one from DISABLED takes
            // meta.max(); NEUTRAL or any other status keeps meta unchanged, and inProgress is
            // cleared in every case.
            AllSelectedResult.ENABLED -> wrapper.meta.min()
            AllSelectedResult.DISABLED -> wrapper.meta.max()
            else -> wrapper.meta
        },
        inProgress = false,
    )

    /** Marks every stored group of the collection as having its notifications on or off, as the server now has them. */
    suspend fun selectAllIndividuals(isEnable: Boolean, type: GroupsType) {
        // first() takes the groups stored at this moment and stops observing. Search collections
        // read their structured collection, and groups without endUserMetadata are left as they
        // are.
        groupRepository.observeGroupsCo(structuredType(type)).first().forEach { group ->
            group.endUserMetadata?.let { groupRepository.updateGroup(group.copy(endUserMetadata = it.copy(notificationsEnabled = isEnable))) }
        }
    }

    /**
     * update applies the change atomically, so concurrent changes to different groups are not
     * lost; adding an eid twice or removing an absent one changes nothing.
     */
    fun updateNotificationRequestsInProgress(groupEid: String, inProgress: Boolean) =
        configureNotificationRequestsInProgress.update { if (inProgress) it + groupEid else it - groupEid }

    /**
     * NEUTRAL and DISABLED both lead to enabling; any other status, ENABLED included, leads to
     * disabling.
     */
    private fun enablesAll(currentStatus: AllSelectedResult) =
        currentStatus == AllSelectedResult.NEUTRAL || currentStatus == AllSelectedResult.DISABLED

    /**
     * Every other type, structured ones included, is returned as is, so applying this twice gives
     * the same result.
     */
    private fun structuredType(type: GroupsType): GroupsType = when (type) {
        GroupsCollectionType.MY_BASIC_GROUPS_SEARCH -> GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED
        GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH -> GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED
        GroupsCollectionType.MY_DEPARTMENTS_SEARCH -> GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED
        else -> type
    }

    /**
     * Business units and departments, plain or search, get their own group type; every other
     * collection is sent as basic groups.
     */
    private fun serverGroupType(type: GroupsType): String = when (structuredType(type)) {
        GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED -> GroupType.BUSINESS_UNIT.type
        GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED -> GroupType.DEPARTMENT.type
        else -> GroupType.BASIC.type
    }
}

/**
 * Lets code outside the class update the in-progress set of single changes.
 */
internal fun handleConfiguringNotificationUpdateNotificationRequestsInProgress(
    interactor: GroupNotificationSettingsInteractor,
    groupEid: String,
    inProgress: Boolean,
) = interactor.updateNotificationRequestsInProgress(groupEid, inProgress)
