/*
 * Applies each changed settings value by pushing it to the server, storing it, then emitting Unit
 * downstream.
 */
package com.vallelix.feature.settings.notification.usecase

import com.vallelix.module.data.model.api.response.UserSettingsResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SaveNotificationSettingCollector(
    private val collector: FlowCollector<Unit>,
    private val useCase: ChangeUserNotificationSettingUseCase,
    private val networkEid: String
) : FlowCollector<UserSettingsResponse> {
    override suspend fun emit(value: UserSettingsResponse) {
        value.let {
            // If the server update throws, the local save and the emit are skipped, so storage
            // keeps the old settings.
            useCase.updateUserSettingsUseCase.executeCo(networkEid, it)
            useCase.userSettingsRepository.saveUserSettings(it)
            collector.emit(Unit)
        }
    }
}
