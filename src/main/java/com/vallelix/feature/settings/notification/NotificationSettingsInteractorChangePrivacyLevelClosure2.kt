/*
 * Turns a received Throwable into one NotificationSettingsResult.Error emission carrying it, so
 * the failure reaches the collector as an ordinary result value.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationSettingsInteractorChangePrivacyLevelClosure2 :
    suspend (FlowCollector<NotificationSettingsResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NotificationSettingsResult>, e: Throwable) {
        collector.emit(NotificationSettingsResult.Error(e))
    }
}
