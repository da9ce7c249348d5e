/*
 * Wraps the Throwable from a failed load in NotificationSettingsResult.Error and emits it, so the
 * error reaches subscribers as a result.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationSettingsInteractorLoadNotificationSettingsClosure2 :
    suspend (FlowCollector<NotificationSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationSettingsResult>, error: Throwable) {
        collector.emit(NotificationSettingsResult.Error(error))
    }
}
