/*
 * Changes the current device's privacy level. It reads the device once from the coroutine
 * repository, rebuilds it with the new level, and sends it through the callback-based repository.
 * It then suspends until that repository's success or error callback fires.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.storage.repository.device.DeviceRepository
import com.vallelix.storage.repository.device.DeviceRepositoryCo
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ChangePrivacyLevelUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val deviceRepositoryCo: DeviceRepositoryCo,
) {

    suspend fun execute(privacyLevel: DeviceResponse.PrivacyLevel) {
        // first() suspends until the flow emits, then takes that one value and stops collecting.
        val currentDeviceModel = deviceRepositoryCo.getDeviceFlow().first()
        val updatedModel = currentDeviceModel.copy(privacyLevel = privacyLevel)
        // The model is built through the constructor, passing these five fields of the copied
        // model positionally.
        val newDeviceModel = DeviceResponse(
            updatedModel.type,
            updatedModel.deviceId,
            updatedModel.notificationTypes,
            updatedModel.privacyLevel,
            updatedModel.whitelabelApp
        )

        // The error callback makes execute throw that exception; the device returned on success is
        // discarded.
        suspendCoroutine<DeviceResponse> { continuation ->
            deviceRepository.updateDevice(
                newDeviceModel,
                { continuation.resume(it) },
                { continuation.resumeWithException(it) }
            )
        }
    }
}
