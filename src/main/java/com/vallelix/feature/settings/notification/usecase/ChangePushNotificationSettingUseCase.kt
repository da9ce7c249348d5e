/*
 * Changes a push notification setting by reading the current device once and setting every
 * notification type mapped from the chosen item to the checked value. It then sends the updated
 * device through the callback-based repository. The returned flow emits the response passed to the
 * success callback and completes, or fails with the error passed to the error callback.
 */
package com.vallelix.feature.settings.notification.usecase

import javax.inject.Inject
import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.storage.repository.device.DeviceRepository
import com.vallelix.storage.repository.device.DeviceRepositoryCo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class ChangePushNotificationSettingUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val deviceRepositoryCo: DeviceRepositoryCo
) {

    /**
     * Because of take(1), later device emissions start no further updates.
     */
    fun execute(notificationItem: NotificationItem, checked: Boolean): Flow<DeviceResponse> =
        deviceRepositoryCo.getDeviceFlow()
            .take(1)
            .map { device ->
                val updatedNotificationTypes = device.notificationTypes.toMutableMap()
                // If the item has no mapping, the types stay unchanged and the device is still
                // sent.
                val notificationTypesToChange = itemToRequestTypes[notificationItem]

                notificationTypesToChange?.forEach {
                    updatedNotificationTypes[it] = checked
                }

                // Only the notification types differ from the current device.
                DeviceResponse(
                    type = device.type,
                    deviceId = device.deviceId,
                    notificationTypes = updatedNotificationTypes,
                    privacyLevel = device.privacyLevel,
                    whitelabelApp = device.whitelabelApp,
                )
            }
            .flatMapLatest { mappedResponse ->
                callbackFlow {
                    // On success the response is sent and the flow closed; on error the flow
                    // closes with that error, which the collector receives as an exception.
                    deviceRepository.updateDevice(
                        mappedResponse,
                        { trySend(it); close() },
                        { close(it) }
                    )
                    // Suspends until one of the callbacks closes the flow.
                    awaitClose()
                }
            }
}
