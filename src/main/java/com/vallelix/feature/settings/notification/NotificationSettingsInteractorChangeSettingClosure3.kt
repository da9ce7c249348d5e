/*
 * Wraps the non-null Throwable it receives in NotificationSettingsResult.Error and emits it, so a
 * failure reaches the collector as a result.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationSettingsInteractorChangeSettingClosure3 :
    suspend (FlowCollector<NotificationSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationSettingsResult>, throwable: Throwable) {
        collector.emit(NotificationSettingsResult.Error(throwable))
    }
}
