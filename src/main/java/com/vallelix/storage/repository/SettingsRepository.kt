/*
 * Keeps the privacy level and per-item push and email settings in memory and exposes each of them
 * as a flow. Each save writes its state and then posts Unit to one shared trigger, and every
 * returned flow rereads state on each signal. As a result, a save of any kind makes all active
 * flows emit again.
 */
package com.vallelix.storage.repository

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class SettingsRepository @Inject constructor() {

    /**
     * Volatile so that a level saved on one thread is seen by collectors on others. The level
     * stays HIGH until it is first saved.
     */
    @Volatile
    internal var privacyLevelStorage: DeviceResponse.PrivacyLevel = DeviceResponse.PrivacyLevel.HIGH
    internal val pushNotificationSettingsMap = ConcurrentHashMap<NotificationItem, Boolean>()
    internal val emailNotificationSettingsMap = ConcurrentHashMap<NotificationItem, Boolean>()

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never suspends or fails. A new subscriber gets the
     * last signal at once and so emits the current state immediately.
     */
    private val mutableUpdateTriggerFlow = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val updateTriggerFlow = mutableUpdateTriggerFlow.asSharedFlow()

    init {
        // Seeds the replay cache so that a flow collected before any save still emits the
        // defaults.
        mutableUpdateTriggerFlow.tryEmit(Unit)
    }

    fun getPrivacyLevelFlow(): Flow<DeviceResponse.PrivacyLevel> =
        PrivacyLevelFlow(updateTriggerFlow, this)

    fun savePrivacyLevel(level: DeviceResponse.PrivacyLevel) {
        privacyLevelStorage = level
        // Runs after the write, so collectors woken by the signal read the new level.
        mutableUpdateTriggerFlow.tryEmit(Unit)
    }

    fun getPushNotificationsFlow(itemsToObserve: List<NotificationItem>): Flow<List<NotificationModel>> =
        PushNotificationsFlow(updateTriggerFlow, itemsToObserve, this)

    fun savePushNotifications(notifications: List<NotificationModel>) {
        // Only the listed items change. A later duplicate in the list overwrites an earlier one,
        // and an empty list still triggers an emission.
        notifications.forEach { notificationModel ->
            pushNotificationSettingsMap[notificationModel.notificationItem] =
                notificationModel.enabled
        }
        mutableUpdateTriggerFlow.tryEmit(Unit)
    }

    fun getEmailNotificationsFlow(itemsToObserve: List<NotificationItem>): Flow<List<NotificationModel>> =
        EmailNotificationsFlow(updateTriggerFlow, itemsToObserve, this)

    fun saveEmailNotifications(notifications: List<NotificationModel>) {
        notifications.forEach { notificationModel ->
            emailNotificationSettingsMap[notificationModel.notificationItem] =
                notificationModel.enabled
        }
        mutableUpdateTriggerFlow.tryEmit(Unit)
    }

}
