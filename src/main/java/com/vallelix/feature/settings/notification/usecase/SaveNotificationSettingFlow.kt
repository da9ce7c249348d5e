/*
 * Cold flow that wraps each collection of the upstream settings in a
 * SaveNotificationSettingCollector, so the save side effects run only while a downstream collector
 * is active.
 */
package com.vallelix.feature.settings.notification.usecase

import com.vallelix.module.data.model.api.response.UserSettingsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveNotificationSettingFlow(
    private val upstream: Flow<UserSettingsResponse>,
    private val useCase: ChangeUserNotificationSettingUseCase,
    private val networkEid: String
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Completes or fails exactly when the upstream does.
        upstream.collect(
            SaveNotificationSettingCollector(
                collector = collector,
                useCase = useCase,
                networkEid = networkEid
            )
        )
    }
}
