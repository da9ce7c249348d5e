/*
 * Loads the device and the user's settings, works out whether mobile push is on for timeline
 * updates, then saves the device and a one-item notification list. The callback-based device
 * lookup is bridged into the coroutine first, and user settings load second. Both saves happen
 * only after both loads succeed, and a null device aborts before either save.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.api.response.NotificationTypeResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.domain.DeviceModel
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.storage.repository.SettingsRepository
import com.vallelix.storage.repository.device.DeviceRepository
import com.vallelix.storage.repository.device.DeviceRepositoryCo
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LoadPushNotificationSettingsUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val deviceRepositoryCo: DeviceRepositoryCo,
    private val settingsRepository: SettingsRepository,
    private val loadUserSettingsUseCase: LoadUserSettingsUseCase
) {
    suspend fun execute(networkId: String, deviceId: String) {
        // Suspends until the repository calls back once: the success callback resumes with the
        // device, possibly null, and the failure callback rethrows its error here.
        val device = suspendCoroutine<DeviceResponse?> { continuation ->
            deviceRepository.getDevice(
                deviceId,
                { continuation.resumeWith(Result.success(it)) },
                { continuation.resumeWithException(it) }
            )
        }

        val settings = loadUserSettingsUseCase.executeCo(networkId)
        val notifications = mutableListOf<NotificationModel>()

        // A missing notifications map, no entry for this type, or no MOBILE target all give false,
        // because the chain only equals true when contains succeeds.
        val isPushNotificationForTimelineUpdatesEnabled = settings.notifications
            ?.get(NotificationTypeResponse.NEW_TIMELINE_UPDATE)
            ?.contains(UserSettingsResponse.NotificationTarget.MOBILE) == true

        notifications.add(NotificationModel(
            NotificationItem.NEW_UPDATE_ON_TIMELINE,
            isPushNotificationForTimelineUpdatesEnabled
        ))

        if (device != null) {
            deviceRepositoryCo.saveDevice(DeviceModel.fromLegacy(device))
            settingsRepository.savePushNotifications(notifications)
        } else {
            // Throws IllegalStateException, so neither the device nor the notification list is
            // saved, even though settings were already loaded.
            error("Device must not be null")
        }
    }
}
