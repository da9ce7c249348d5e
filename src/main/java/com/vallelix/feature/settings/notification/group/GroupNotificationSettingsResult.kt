/*
 * Results that GroupNotificationSettingsViewModel's stateReducer folds into
 * GroupNotificationSettingsState, one state copy per result. The loading results set or clear the
 * spinner flag, and Error clears it as well. ItemsLoaded is turned into the whole row list,
 * including the optional header.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.LocalizedGroupType

sealed class GroupNotificationSettingsResult {
    object LoadingStarted : GroupNotificationSettingsResult()
    object LoadingFinished : GroupNotificationSettingsResult()
    /**
     * The reducer leaves the state unchanged for both of these, so row statuses change only
     * through ItemsLoaded.
     */
    object NotificationEnabled : GroupNotificationSettingsResult()
    object NotificationDisabled : GroupNotificationSettingsResult()
    data class Error(val error: Throwable) : GroupNotificationSettingsResult()
    data class HasMoreChanged(val hasMore: Boolean) : GroupNotificationSettingsResult()
    data class TitleLoaded(val localizedGroupType: LocalizedGroupType?) : GroupNotificationSettingsResult()

    /** The groups of the collection, the groups whose change is running, and the state of the "all" switch. */
    data class ItemsLoaded(
        val groups: List<Pair<GroupModel, GroupsType>>,
        val inProgress: Set<String>,
        val allSelected: Pair<GroupsType, AllSelectedResult?>,
        val localizedGroupType: LocalizedGroupType?,
    ) : GroupNotificationSettingsResult()
}
