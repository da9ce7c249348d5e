/*
 * Adapts a collector of NotificationsLoaded results so it can receive the subscribe flow's
 * triples, building one result for each triple.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.api.response.DeviceResponse

import kotlinx.coroutines.flow.FlowCollector

class NotificationsLoadedCollector(
    private val collector: FlowCollector<NotificationSettingsResult.NotificationsLoaded>,
    private val action: NotificationSettingsAction.Subscribe
) : FlowCollector<Triple<List<com.vallelix.module.data.model.domain.NotificationModel>, List<NotificationSectionModel>, DeviceResponse.PrivacyLevel?>> {
    override suspend fun emit(value: Triple<List<com.vallelix.module.data.model.domain.NotificationModel>, List<NotificationSectionModel>, DeviceResponse.PrivacyLevel?>) {
        // The screen comes from the Subscribe action and is the same for every value;
        // notifications, sections and privacy level come from first, second and third, and a null
        // privacy level stays null.
        collector.emit(
            NotificationSettingsResult.NotificationsLoaded(
                action.screen,
                value.first,
                value.second,
                value.third
            )
        )
    }
}
