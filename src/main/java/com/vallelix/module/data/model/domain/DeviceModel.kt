/*
 * Holds a device's notification and privacy settings as an immutable data class. fromLegacy copies
 * each field of a DeviceResponse one to one, so the notification-type map and the privacy level
 * keep the response's own types.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.api.response.NotificationTypeResponse

data class DeviceModel(
  val type: String,
  val deviceId: String,
  val notificationTypes: Map<NotificationTypeResponse, Boolean>,
  val privacyLevel: DeviceResponse.PrivacyLevel,
  val whitelabelApp: String?,
) {
  companion object {
    fun fromLegacy(device: DeviceResponse) = DeviceModel(
      type = device.type,
      deviceId = device.deviceId,
      notificationTypes = device.notificationTypes,
      privacyLevel = device.privacyLevel,
      whitelabelApp = device.whitelabelApp,
    )
  }

}
