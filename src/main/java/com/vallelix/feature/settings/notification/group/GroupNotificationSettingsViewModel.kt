/*
 * Turns screen calls into posted actions, and turns interactor results into screen state. The
 * public methods (subscribe, loadMore, toggle, configureAll) only post actions. Each
 * GroupNotificationSettingsResult then passes through stateReducer, which copies the current
 * state. ItemsLoaded is rebuilt by toItems into the row list, and the "all groups" header status
 * is taken from the server's value when given, or else derived from the loaded rows.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.feature.settings.notification.NotificationSettingMapper
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

class GroupNotificationSettingsViewModel @Inject constructor(
    interactor: GroupNotificationSettingsInteractor,
    private val notificationSettingMapper: NotificationSettingMapper,
    @UiScheduler val uiScheduler: Scheduler,
    @ComputationScheduler val computationScheduler: Scheduler,
) : CoViewModel<GroupNotificationSettingsAction, GroupNotificationSettingsResult, GroupNotificationSettingsState>(interactor) {

    /**
     * This is a getter, so each read builds a fresh state: no title, no rows, not loading and an
     * empty error.
     */
    override val defaultState get() = GroupNotificationSettingsState(null, emptyList(), hasMore = false, isLoading = false, error = OneShot.empty())

    /**
     * Each result changes only its own fields and every other field keeps its value, so a failed
     * load leaves the rows already shown in place.
     */
    override fun stateReducer(): (GroupNotificationSettingsState, GroupNotificationSettingsResult) -> GroupNotificationSettingsState = { s, r ->
        when (r) {
            GroupNotificationSettingsResult.LoadingStarted -> s.copy(isLoading = true)
            GroupNotificationSettingsResult.LoadingFinished -> s.copy(isLoading = false)
            GroupNotificationSettingsResult.NotificationEnabled, GroupNotificationSettingsResult.NotificationDisabled -> s
            is GroupNotificationSettingsResult.Error -> s.copy(isLoading = false, error = OneShot(r.error))
            is GroupNotificationSettingsResult.HasMoreChanged -> s.copy(hasMore = r.hasMore)
            is GroupNotificationSettingsResult.TitleLoaded -> s.copy(title = notificationSettingMapper.mapGroupsTitle(r.localizedGroupType))
            is GroupNotificationSettingsResult.ItemsLoaded -> s.copy(items = toItems(r))
        }
    }

    private fun toItems(r: GroupNotificationSettingsResult.ItemsLoaded): List<GroupNotificationUiModel> {
        val groups = r.groups.map { (group, type) ->
            GroupNotificationUiModel.GroupNotificationItemUiModel(
                groupEid = group.eid,
                name = group.name,
                avatar = group.emblemThumbnailUrl,
                notificationStatus = when {
                    // A group whose change is running shows IN_PROGRESS whatever the server flag
                    // says; a missing endUserMetadata counts as disabled.
                    group.eid in r.inProgress -> GroupNotificationUiModel.NotificationStatus.IN_PROGRESS
                    group.endUserMetadata?.notificationsEnabled == true -> GroupNotificationUiModel.NotificationStatus.ENABLED
                    else -> GroupNotificationUiModel.NotificationStatus.DISABLED
                },
                groupsType = type,
            )
        }
        // Search results and an empty list get no header row, so in those cases the returned list
        // holds only group rows.
        if (r.allSelected.first in SEARCH_TYPES || groups.isEmpty()) return groups
        // Without counts from the server, the "all" switch follows the loaded groups
        val allSelected = r.allSelected.second ?: when {
            // Example: rows ENABLED, ENABLED give ENABLED; ENABLED, DISABLED give NEUTRAL;
            // IN_PROGRESS, DISABLED give DISABLED, because rows still changing don't count as
            // enabled.
            groups.all { it.notificationStatus == GroupNotificationUiModel.NotificationStatus.ENABLED } -> AllSelectedResult.ENABLED
            groups.none { it.notificationStatus == GroupNotificationUiModel.NotificationStatus.ENABLED } -> AllSelectedResult.DISABLED
            else -> AllSelectedResult.NEUTRAL
        }
        // The header status is a one-to-one copy of allSelected, and the header keeps allSelected
        // itself so that configureAll can read it back.
        val header = GroupNotificationUiModel.GroupNotificationHeaderUiModel(
            text = notificationSettingMapper.mapAllGroupsText(r.localizedGroupType),
            notificationStatus = when (allSelected) {
                AllSelectedResult.ENABLED -> GroupNotificationUiModel.NotificationStatus.ENABLED
                AllSelectedResult.DISABLED -> GroupNotificationUiModel.NotificationStatus.DISABLED
                AllSelectedResult.NEUTRAL -> GroupNotificationUiModel.NotificationStatus.NEUTRAL
                AllSelectedResult.IN_PROGRESS -> GroupNotificationUiModel.NotificationStatus.IN_PROGRESS
            },
            allSelected = allSelected,
        )
        // The header sits at index 0, so the group rows start at index 1 whenever a header is
        // present.
        return listOf(header) + groups
    }

    fun subscribe(networkEid: String, groupsType: GroupsType) {
        // Subscribe is posted before LoadTitle, and both carry the same network and collection
        // type.
        postAction(GroupNotificationSettingsAction.Subscribe(networkEid, groupsType))
        postAction(GroupNotificationSettingsAction.LoadTitle(networkEid, groupsType))
    }

    fun loadMore(networkEid: String, groupsType: GroupsType, offset: Int, search: String) =
        postAction(GroupNotificationSettingsAction.LoadMore(networkEid, groupsType, offset, search))

    /**
     * Only ENABLED rows post a disable; every other status (DISABLED, NEUTRAL or IN_PROGRESS)
     * posts an enable.
     */
    fun toggle(networkEid: String, item: GroupNotificationUiModel.GroupNotificationItemUiModel) = postAction(
        when (item.notificationStatus) {
            GroupNotificationUiModel.NotificationStatus.ENABLED -> GroupNotificationSettingsAction.DisableNotification(networkEid, item.groupEid, item.groupsType)
            else -> GroupNotificationSettingsAction.EnableNotification(networkEid, item.groupEid, item.groupsType)
        }
    )

    fun configureAll(networkEid: String, groupsType: GroupsType, header: GroupNotificationUiModel.GroupNotificationHeaderUiModel) {
        // Taps on the header are dropped while its allSelected is IN_PROGRESS; otherwise the
        // current allSelected is sent as it stands.
        if (header.allSelected != AllSelectedResult.IN_PROGRESS) {
            postAction(GroupNotificationSettingsAction.ConfigureAllNotifications(networkEid, groupsType, header.allSelected))
        }
    }

    companion object {
        /**
         * Collection types that toItems checks; lists of these types never get the "all groups"
         * header.
         */
        private val SEARCH_TYPES = setOf(
            GroupsCollectionType.MY_BASIC_GROUPS_SEARCH, GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH, GroupsCollectionType.MY_DEPARTMENTS_SEARCH,
        )
    }
}
