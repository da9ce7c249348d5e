/*
 * Saves a device's notification and privacy settings through SettingsRepository, then publishes
 * the device to observers. saveDevice turns the device's per-type flags into one enabled flag per
 * notification item and stores those flags and the privacy level. Only after both writes does it
 * emit the model, so subscribers never see a device whose settings are not yet stored.
 */
package com.vallelix.storage.repository.device

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.api.response.NotificationTypeResponse
import com.vallelix.module.data.model.domain.DeviceModel
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.storage.repository.SettingsRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class DeviceRepositoryCo @Inject constructor(
    private val settingsRepository: SettingsRepository
) {
    /**
     * With replay 1 and DROP_OLDEST, new subscribers get the latest device, and tryEmit drops the
     * older value instead of failing.
     */
    private val _deviceFlow = MutableSharedFlow<DeviceModel>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    fun getDeviceFlow(): SharedFlow<DeviceModel> = _deviceFlow.asSharedFlow()

    fun saveDevice(deviceModel: DeviceModel) {
        with(settingsRepository) {
            // Each item is enabled only if all its request types are true, and a missing type
            // counts as false: types [A, B] with A true and B absent give false.
            // NEW_UPDATE_ON_TIMELINE is left out of the saved list.
            savePushNotifications(
                itemToRequestTypes
                    .filterKeys { it != NotificationItem.NEW_UPDATE_ON_TIMELINE }
                    .map { (item, types: List<NotificationTypeResponse>) ->
                        NotificationModel(
                            notificationItem = item,
                            enabled = types.map { deviceModel.notificationTypes[it] ?: false }
                                .reduce { acc, type -> acc && type }
                        )
                    }
            )
            savePrivacyLevel(level = deviceModel.privacyLevel)
        }
        _deviceFlow.tryEmit(deviceModel)
    }
}
