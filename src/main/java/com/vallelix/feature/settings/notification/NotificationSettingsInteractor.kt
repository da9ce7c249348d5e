/*
 * Turns notification settings actions into results. A screen's switches, sections and privacy
 * level come from repository flows combined into one, while loads and changes go through use
 * cases. Push switches are stored on the device registration, e-mail switches and the timeline
 * switch as user settings, and the privacy level on the device. A mutex shared by every instance
 * keeps loads one at a time and makes changes wait for them.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.feature.settings.notification.usecase.ChangePushNotificationSettingUseCase
import com.vallelix.feature.settings.notification.usecase.ChangeUserNotificationSettingUseCase
import com.vallelix.feature.settings.notification.usecase.GetNotificationSettingsSectionsUseCase
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.storage.repository.SettingsRepository
import com.vallelix.usecase.ChangePrivacyLevelUseCase
import com.vallelix.usecase.GetDeviceIdUseCase
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase
import com.vallelix.usecase.LoadUserSettingsUseCase
import com.vallelix.usecase.model.notification.NotificationSettings
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

/** Notification settings: push (on the device registration) and e-mail (user settings) per type, push privacy level. */
@OptIn(ExperimentalCoroutinesApi::class)
class NotificationSettingsInteractor @Inject constructor(
    private val changePushSettingsUseCase: ChangePushNotificationSettingUseCase,
    private val changePrivacyLevelUseCase: ChangePrivacyLevelUseCase,
    private val changeUserNotificationSettingUseCase: ChangeUserNotificationSettingUseCase,
    val loadPushNotificationSettingsUseCase: LoadPushNotificationSettingsUseCase,
    val loadUserSettingsUseCase: LoadUserSettingsUseCase,
    private val settingsRepository: SettingsRepository,
    val getDeviceIdUseCase: GetDeviceIdUseCase,
    private val getSectionsUseCase: GetNotificationSettingsSectionsUseCase,
) : CoInteractor<NotificationSettingsAction, NotificationSettingsResult> {

    /**
     * Each action kind has its own branch. transformLatest cancels a running branch when a newer
     * action of the same kind arrives, while changes use transform, so no change is cancelled. The
     * final filterIsInstance keeps only NotificationSettingsResult values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun actionProcessor(action: Flow<NotificationSettingsAction>): Flow<NotificationSettingsResult> = merge(
        action.filterIsInstance<NotificationSettingsAction.Subscribe>()
            .transformLatest(NotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
        action.filterIsInstance<NotificationSettingsAction.Load>()
            .transformLatest(NotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
        // Each change is saved after the one before it: it posts the settings that one stored
        (NotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure3(action) as Flow<NotificationSettingsAction.ChangeSetting>)
            .transform(NotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
        (NotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure4(action) as Flow<NotificationSettingsAction.ChangePrivacyLevel>)
            .transformLatest(NotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
    ).filterIsInstance()

    /**
     * Builds the live state of one screen from the switches of its type, its sections for this
     * network, and the privacy level.
     */
    fun subscribe(action: NotificationSettingsAction.Subscribe): Flow<NotificationSettingsResult> {
        // A screen missing from screenToItems gets an empty item list.
        val items = screenToItems[action.screen].orEmpty()
        val notifications: Flow<List<NotificationModel>> = when (action.type) {
            SettingsType.EMAIL -> settingsRepository.getEmailNotificationsFlow(items)
            SettingsType.NOTIFICATION -> settingsRepository.getPushNotificationsFlow(items)
            // No type, as on the top screen, means no switches.
            null -> flowOf(emptyList())
        }
        val privacyLevel = NotificationSettingsInteractorGetPrivacyLevelFlowInlinedMapClosure(settingsRepository.getPrivacyLevelFlow(), action.screen)
        // combine emits only once all three flows have emitted, then again whenever one of them
        // changes, pairing each value with the latest of the others.
        return NotificationSettingsInteractorSubscribeInlinedMapClosure(
            combine(notifications, getSectionsUseCase.execute(action.screen, action.networkEid, action.type), privacyLevel, ::Triple),
            action,
        )
    }

    /**
     * The lock is held for the whole load, so loads never overlap and changes start only after it
     * ends; withLock releases the lock even when the load fails, before the catch handler runs.
     */
    fun loadNotificationSettings(action: NotificationSettingsAction.Load): Flow<NotificationSettingsResult> =
        flow<NotificationSettingsResult> { loading.withLock { NotificationSettingsInteractorLoadNotificationSettingsClosure(action, this@NotificationSettingsInteractor)(this) } }
            .catch(NotificationSettingsInteractorLoadNotificationSettingsClosure2())

    @Suppress("UNCHECKED_CAST")
    fun changeSetting(action: NotificationSettingsAction.ChangeSetting): Flow<NotificationSettingsResult> {
        // EMAIL is checked first, so an e-mail switch always goes to the e-mail user setting, even
        // for timeline updates.
        val change: Flow<Any?> = when {
            action.settingsType == SettingsType.EMAIL -> changeUserNotificationSettingUseCase.execute(
                action.networkEid, UserSettingsResponse.NotificationTarget.EMAIL, action.notificationItem, action.enabled,
            )
            // Timeline updates are a user setting for the mobile target, not a type of the device registration
            action.notificationItem == NotificationItem.NEW_UPDATE_ON_TIMELINE -> changeUserNotificationSettingUseCase.execute(
                action.networkEid, UserSettingsResponse.NotificationTarget.MOBILE, action.notificationItem, action.enabled,
            )
            else -> changePushSettingsUseCase.execute(action.notificationItem, action.enabled)
        }
        // The empty withLock only waits until no load holds the mutex and then frees it at once,
        // so changes block neither each other nor a later load; the change flow is collected after
        // that.
        return (NotificationSettingsInteractorChangeSettingInlinedFilterIsInstanceClosure(flow { loading.withLock {}; emitAll(change) }) as Flow<NotificationSettingsResult>)
            .onStart(NotificationSettingsInteractorChangeSettingClosure())
            .onCompletion(NotificationSettingsInteractorChangeSettingClosure2())
            .catch(NotificationSettingsInteractorChangeSettingClosure3())
    }

    /**
     * The body emits nothing itself; any result on failure comes from the catch handler.
     */
    fun changePrivacyLevel(action: NotificationSettingsAction.ChangePrivacyLevel): Flow<NotificationSettingsResult> =
        flow<NotificationSettingsResult> {
            // Waits for a running load, as a change of setting does.
            loading.withLock {}
            changePrivacyLevelUseCase.execute(
                when (action.level) {
                    NotificationSettings.PrivacyLevel.SHOW_ALL -> DeviceResponse.PrivacyLevel.LOW
                    NotificationSettings.PrivacyLevel.SHOW_AUTHOR -> DeviceResponse.PrivacyLevel.MEDIUM
                    NotificationSettings.PrivacyLevel.SHOW_NOTHING -> DeviceResponse.PrivacyLevel.HIGH
                }
            )
        }.catch(NotificationSettingsInteractorChangePrivacyLevelClosure2())

    // Loads (of every settings screen) run one at a time, and a change waits for them: an older answer stored after it would show the old state
    private companion object { val loading = Mutex() }
}
