/*
 * Turns each Unit signal from the upstream trigger into a list of email notification models. Every
 * downstream collector is wrapped in an EmailNotificationsFlowCollector, which reads the
 * repository's email map.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmailNotificationsFlow(
    private val upstream: Flow<Unit>,
    private val itemsToObserve: List<NotificationItem>,
    private val repository: SettingsRepository
) : Flow<List<NotificationModel>> {
    /**
     * Collection is cold, so each collector runs its own upstream collection and suspends as long
     * as upstream does.
     */
    override suspend fun collect(collector: FlowCollector<List<NotificationModel>>) = upstream.collect(
        EmailNotificationsFlowCollector(collector, itemsToObserve, repository)
    )
}
