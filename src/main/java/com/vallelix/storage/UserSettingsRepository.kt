/*
 * Turns a settings response into per-item email and push flags, saves them through
 * SettingsRepository, then publishes the response. Each flag is true only when every request type
 * that itemToRequestTypes maps to the item lists the matching target.
 */
package com.vallelix.storage

import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.storage.repository.SettingsRepository

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UserSettingsRepository(
    private val settingsRepository: SettingsRepository
) {
    /**
     * Replay of 1 keeps only the latest settings for new collectors; until the first save they
     * receive nothing.
     */
    private val _userSettingsStorageFlow = MutableSharedFlow<UserSettingsResponse>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    fun getUserSettingsStorageFlow(): Flow<UserSettingsResponse> = _userSettingsStorageFlow.asSharedFlow()

    fun saveUserSettings(userSettings: UserSettingsResponse) {
        itemToRequestTypes.map {
            // Missing notifications count as off, so for example types A (EMAIL) and B (MOBILE
            // only) give false; an item with no types would make reduce throw.
            NotificationModel(
                notificationItem = it.key,
                enabled = it.value.map { notificationType ->
                    userSettings.notifications?.get(notificationType)?.contains(
                        UserSettingsResponse.NotificationTarget.EMAIL
                    ) ?: false
                }.reduce { reduced, enabled ->
                    reduced && enabled
                }
            )
        }.also {
            settingsRepository.saveEmailNotifications(it)
        }

        // Push flags cover only NEW_UPDATE_ON_TIMELINE and are judged by the MOBILE target.
        itemToRequestTypes.filter { it.key == NotificationItem.NEW_UPDATE_ON_TIMELINE }
            .map {
                NotificationModel(
                    notificationItem = it.key,
                    it.value.map { notificationType ->
                        userSettings.notifications?.get(notificationType)?.contains(
                            UserSettingsResponse.NotificationTarget.MOBILE
                        ) ?: false
                    }.reduce { first, second ->
                        first && second
                    }
                )
            }.also {
                settingsRepository.savePushNotifications(it)
            }

        // With a replay buffer and DROP_OLDEST, tryEmit does not suspend, and it runs after both
        // saves.
        _userSettingsStorageFlow.tryEmit(userSettings)
    }
}
