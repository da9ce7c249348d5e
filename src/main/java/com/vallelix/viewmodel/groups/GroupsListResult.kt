/*
 * Lists the results a groups list can report: loading start and end, joining, leaving or
 * requesting membership, an error, loaded items, and a change in whether more pages exist.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType

sealed class GroupsListResult {

    object LoadingStarted : GroupsListResult()

    object LoadingFinished : GroupsListResult()

    object JoinedGroup : GroupsListResult()

    object LeftGroup : GroupsListResult()

    object RequestedMembershipGroup : GroupsListResult()

    data class Error(val error: Throwable) : GroupsListResult()

    /**
     * Each group is paired with the collection type it was loaded under.
     */
    data class ItemsLoaded(val items: List<Pair<GroupModel, GroupsCollectionType>>, val loadingInProgress: Set<String>) : GroupsListResult()

    data class HasMoreChanged(val hasMore: Boolean) : GroupsListResult()
}
