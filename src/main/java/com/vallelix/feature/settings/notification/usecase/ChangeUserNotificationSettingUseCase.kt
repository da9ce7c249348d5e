/*
 * Changes one notification setting by reading the stored user settings once, adding or removing a
 * target for the request types of an item, then sending the result to the server and saving it
 * locally. The chain is cold, so nothing runs until the returned flow is collected. The wrapper
 * flows read the use case's two dependencies through the use case itself, which is why those
 * dependencies are internal.
 */
package com.vallelix.feature.settings.notification.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse.NotificationTarget
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.storage.UserSettingsRepository
import com.vallelix.usecase.UpdateUserSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

class ChangeUserNotificationSettingUseCase @Inject constructor(
    internal val userSettingsRepository: UserSettingsRepository,
    internal val updateUserSettingsUseCase: UpdateUserSettingsUseCase
) {
    fun execute(
        networkEid: String,
        target: NotificationTarget,
        notificationItem: NotificationItem,
        checked: Boolean
    ): Flow<Unit> {
        // take(1) ends the chain after the first stored value, so each collection applies the
        // toggle and the save at most once, even if storage keeps emitting.
        return userSettingsRepository.getUserSettingsStorageFlow()
            .take(1)
            .toggleNotificationSetting(notificationItem, checked, target)
            .saveNotificationSetting(networkEid)
    }

    private fun Flow<UserSettingsResponse>.saveNotificationSetting(networkEid: String) = SaveNotificationSettingFlow(
        upstream = this,
        useCase = this@ChangeUserNotificationSettingUseCase,
        networkEid = networkEid
    )

    private fun Flow<UserSettingsResponse>.toggleNotificationSetting(
        notificationItem: NotificationItem,
        checked: Boolean,
        target: NotificationTarget
    ) = ToggleNotificationSettingFlow(
        upstream = this,
        notificationItem = notificationItem,
        checked = checked,
        target = target
    )
}
