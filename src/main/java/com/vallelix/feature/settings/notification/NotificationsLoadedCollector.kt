package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.api.response.DeviceResponse

import kotlinx.coroutines.flow.FlowCollector

class NotificationsLoadedCollector(
    private val collector: FlowCollector<NotificationSettingsResult.NotificationsLoaded>,
    private val action: NotificationSettingsAction.Subscribe
) : FlowCollector<Triple<List<NotificationPrivacyGroup>, List<NotificationSectionType>, DeviceResponse.PrivacyLevel?>> {
    override suspend fun emit(value: Triple<List<NotificationPrivacyGroup>, List<NotificationSectionType>, DeviceResponse.PrivacyLevel?>) {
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
