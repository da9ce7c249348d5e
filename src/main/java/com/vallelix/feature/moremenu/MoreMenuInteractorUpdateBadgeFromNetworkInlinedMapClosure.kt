/*
 * Presents a flow of network responses as a flow of badge updates, and each collect call starts a
 * new collection of the source.
 */
package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.api.response.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoreMenuInteractorUpdateBadgeFromNetworkInlinedMapClosure(
    private val source: Flow<NetworkResponse>,
) : Flow<MoreMenuResult.BadgeUpdated> {

    override suspend fun collect(collector: FlowCollector<MoreMenuResult.BadgeUpdated>) {
        // A new NetworkBadgeCollector per call emits one BadgeUpdated for each response.
        source.collect(NetworkBadgeCollector(collector))
    }
}
