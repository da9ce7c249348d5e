/*
 * Wraps a downstream result collector and keeps only each page's hasMore flag, dropping the rest
 * of the GroupMetaModel.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.usecase.GroupMetaModel

import kotlinx.coroutines.flow.FlowCollector

// Forwards each loaded page as a HasMoreChanged result
class LoadMoreHasMoreCollector(
    private val collector: FlowCollector<GroupNotificationSettingsResult>
) : FlowCollector<GroupMetaModel> {
    override suspend fun emit(value: GroupMetaModel) {
        // One result per page; a page with hasMore false yields HasMoreChanged(false).
        collector.emit(GroupNotificationSettingsResult.HasMoreChanged(value.hasMore))
    }
}
