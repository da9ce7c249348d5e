/*
 * Presents a flow of real-time task payloads as a flow of badge updates, and each collect call
 * collects the source again.
 */
package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.api.websocket.TaskPayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoreMenuInteractorSubscribeToRealTimeTaskUpdateInlinedMapClosure(
    private val source: Flow<TaskPayload>,
) : Flow<MoreMenuResult.BadgeUpdated> {

    override suspend fun collect(collector: FlowCollector<MoreMenuResult.BadgeUpdated>) {
        // A new RealTimeTaskUpdateCollector is made on each call, so collections share no state.
        source.collect(RealTimeTaskUpdateCollector(collector))
    }
}
