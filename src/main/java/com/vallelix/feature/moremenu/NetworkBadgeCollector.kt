/*
 * Maps network responses to badge counts for the tasks entry and forwards one result per response
 * in arrival order, feeding the network badge flow wrapper's collector.
 */
package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.MenuItemEntryType
import kotlinx.coroutines.flow.FlowCollector

// Turns each network response into a badge update for the tasks entry.
internal class NetworkBadgeCollector(
    private val downstream: FlowCollector<MoreMenuResult.BadgeUpdated>,
) : FlowCollector<NetworkResponse> {

    override suspend fun emit(value: NetworkResponse) {
        // The count comes from endUserMetaData.numNewTasks, and this emit returns only after the
        // downstream emit does.
        downstream.emit(
            MoreMenuResult.BadgeUpdated(
                value.endUserMetaData.numNewTasks,
                MenuItemEntryType.TASKS,
            ),
        )
    }
}
