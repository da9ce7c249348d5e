/*
 * Decides from a LoadMore action whether the next page should come from search, and hands that
 * decision downstream as exactly one Boolean per invocation.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupsCollectionType

import kotlinx.coroutines.flow.FlowCollector

// Emits whether the requested groups type is one of the search types
internal class GroupNotificationSettingsInteractorLoadMoreClosure(
    private val action: GroupNotificationSettingsAction.LoadMore
) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        // Only the three search types give true; for example MY_DEPARTMENTS_SEARCH yields true,
        // while any other groups type yields false.
        val isSearch =
            action.groupsType == GroupsCollectionType.MY_BASIC_GROUPS_SEARCH ||
            action.groupsType == GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH ||
            action.groupsType == GroupsCollectionType.MY_DEPARTMENTS_SEARCH
        collector.emit(isSearch)
    }
}
