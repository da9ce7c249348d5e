/*
 * Given a collector and a search flag, relays every GroupMetaModel from one of the interactor's
 * two use cases, both fed from the same LoadMore action. The flag alone selects the source, and
 * the action's network id and offset go to either call.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.usecase.GroupMetaModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Loads the next page either from the search or from the plain groups use case
class GroupNotificationSettingsInteractorLoadMoreInlinedFlatMapLatestClosure(
    private val interactor: GroupNotificationSettingsInteractor,
    private val action: GroupNotificationSettingsAction.LoadMore
) : suspend (FlowCollector<GroupMetaModel>, Boolean) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<GroupMetaModel>,
        isSearch: Boolean
    ) {
        // When true, the search path also passes the search text and groups type; when false,
        // action.search is not used.
        if (isSearch) {
            // emitAll suspends until the use case flow completes, relaying each value in order; an
            // exception from that flow propagates to the caller.
            collector.emitAll(
                interactor.searchGroupsUseCase.execute(
                    action.networkEid,
                    action.search,
                    action.offset,
                    groupsType = action.groupsType
                )
            )
        } else {
            collector.emitAll(
                interactor.getGroupsUseCase.execute(
                    action.networkEid,
                    action.groupsType,
                    offset = action.offset
                )
            )
        }
    }
}
