/*
 * Emits SettingChangeStarted to the collector it is given, as a suspend function taking a result
 * FlowCollector.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationSettingsInteractorChangeSettingClosure :
    suspend (FlowCollector<NotificationSettingsResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationSettingsResult>) {
        collector.emit(NotificationSettingsResult.SettingChangeStarted)
    }
}
