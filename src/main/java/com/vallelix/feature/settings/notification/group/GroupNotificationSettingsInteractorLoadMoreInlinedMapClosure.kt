/*
 * Adapts a flow of loaded pages into a flow of settings results by wrapping the caller's collector
 * in LoadMoreHasMoreCollector.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.usecase.GroupMetaModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream GroupMetaModel to a HasMoreChanged result
class GroupNotificationSettingsInteractorLoadMoreInlinedMapClosure(
    private val upstream: Flow<GroupMetaModel>
) : Flow<GroupNotificationSettingsResult> {
    override suspend fun collect(collector: FlowCollector<GroupNotificationSettingsResult>) {
        // Each collect call collects the upstream afresh, producing one result per page in
        // upstream order.
        upstream.collect(LoadMoreHasMoreCollector(collector))
    }
}
