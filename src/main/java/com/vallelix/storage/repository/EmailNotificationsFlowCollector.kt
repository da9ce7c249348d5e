/*
 * Maps one trigger signal to a snapshot of the email settings for the observed items, read from
 * the repository's shared map when the signal arrives.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import kotlinx.coroutines.flow.FlowCollector

internal class EmailNotificationsFlowCollector(
    private val downstream: FlowCollector<List<NotificationModel>>,
    private val itemsToObserve: List<NotificationItem>,
    private val repository: SettingsRepository
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The list keeps the order and length of itemsToObserve, duplicates included. An item
        // never saved reads as false: items [A, B] with map {A=true} emit [A enabled, B disabled].
        downstream.emit(
            itemsToObserve.map { item ->
                NotificationModel(
                    notificationItem = item,
                    enabled = repository.emailNotificationSettingsMap[item] ?: false
                )
            }
        )
    }
}
