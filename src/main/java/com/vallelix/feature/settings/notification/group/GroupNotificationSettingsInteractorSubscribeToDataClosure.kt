/*
 * Produces the localized group type for the action's collection as a single emission, the same
 * value type that the flat-map closure takes as input. It uses the same collection-to-code mapping
 * and use-case lookup as the title loader, but emits the parsed value itself instead of wrapping
 * it in a result.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.LocalizedGroupType
import kotlinx.coroutines.flow.FlowCollector

internal class GroupNotificationSettingsInteractorSubscribeToDataClosure(
    private val action: GroupNotificationSettingsAction.Subscribe,
    private val interactor: GroupNotificationSettingsInteractor,
) : suspend (FlowCollector<LocalizedGroupType?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LocalizedGroupType?>) {
        // Basic groups map to a null code. Unlisted collection types throw, so an unexpected
        // collection type fails the flow.
        val groupType = when (action.groupsType) {
            GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED, GroupsCollectionType.MY_BUSINESS_UNITS_SEARCH -> GroupType.BUSINESS_UNIT.type
            GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED, GroupsCollectionType.MY_DEPARTMENTS_SEARCH -> GroupType.DEPARTMENT.type
            GroupsCollectionType.MY_BASIC_GROUPS_SEARCH, GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED -> null
            else -> throw IllegalStateException("wrong groupType -> ${action.groupsType}")
        }
        // The parsed value is emitted as-is, and its type allows null.
        collector.emit(
            LocalizedGroupType.parse(interactor.getGroupTypesUseCase.getGroupTypeName(action.networkEid, groupType)),
        )
    }
}
