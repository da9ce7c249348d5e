/*
 * Turns a flow of triples of notification models, section models and an optional privacy level
 * into NotificationsLoaded results, by collecting the source through NotificationsLoadedCollector.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.api.response.DeviceResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationSettingsInteractorSubscribeInlinedMapClosure(
    private val sourceFlow: Flow<Triple<List<com.vallelix.module.data.model.domain.NotificationModel>, List<NotificationSectionModel>, DeviceResponse.PrivacyLevel?>>,
    private val action: NotificationSettingsAction.Subscribe
) : Flow<NotificationSettingsResult.NotificationsLoaded> {
    override suspend fun collect(collector: FlowCollector<NotificationSettingsResult.NotificationsLoaded>) {
        // Values pass through one to one and in order, and each collect call starts a new
        // collection of sourceFlow.
        sourceFlow.collect(NotificationsLoadedCollector(collector, action))
    }
}
