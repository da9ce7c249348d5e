/*
 * View model for a notification settings screen. Its public methods only wrap their arguments into
 * NotificationSettingsAction values and post them to the CoViewModel base, which was built with
 * the interactor. stateReducer folds each NotificationSettingsResult into
 * NotificationSettingsState, using the mapper to turn loaded data into a title and rows.
 */
package com.vallelix.feature.settings.notification

import javax.inject.Inject
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot

@Suppress("IncorrectAllowedTypeInDIConstructor")
class NotificationSettingsViewModel @Inject constructor(
    interactor: NotificationSettingsInteractor,
    private val mapper: NotificationSettingMapper,
) : CoViewModel<NotificationSettingsAction, NotificationSettingsResult, NotificationSettingsState>(interactor) {

    /**
     * Being a getter, every read builds a fresh empty state.
     */
    override val defaultState get() = NotificationSettingsState(
        title = "",
        items = emptyList(),
        error = OneShot.empty(),
    )

    override fun stateReducer(): (
        NotificationSettingsState,
        NotificationSettingsResult,
    ) -> NotificationSettingsState =
        { prevState, result ->
            when (result) {
                is NotificationSettingsResult.SettingChangeCompleted,
                is NotificationSettingsResult.SettingChangeStarted,
                -> prevState
                is NotificationSettingsResult.Error -> prevState.copy(
                    error = OneShot(result.error),
                )
                is NotificationSettingsResult.NotificationsLoaded -> {
                    val screenTitle = mapper.mapScreenToTitle(result.screen)
                    // A null privacyLevel gives no leading row, so the rows then begin with the
                    // notification settings.
                    val schedule = result.privacyLevel?.let(mapper::mapPrivacyLevel)?.let { listOf(it) }
                        ?: emptyList()
                    val notifications = result.notificationSettings.map(mapper::mapNotificationModel)
                    val sections = result.sections.map { mapper.mapNotificationSection(it.notificationSection, it.localizedGroupType) }
                    // Rows follow a fixed order: the privacy row, then the settings in model
                    // order, then the sections. For example, one privacy level, 3 settings and 2
                    // sections give 6 rows. Error carries over unchanged.
                    prevState.copy(
                        title = screenTitle,
                        items = schedule + notifications + sections,
                    )
                }
            }
        }

    fun subscribe(screen: SettingsScreen, networkEid: String, type: SettingsType?) {
        postAction(NotificationSettingsAction.Subscribe(screen, networkEid, type))
    }

    /**
     * Unlike subscribe, type comes before networkEid here.
     */
    fun load(type: SettingsType?, networkEid: String) {
        postAction(NotificationSettingsAction.Load(type, networkEid))
    }

    /**
     * Arguments are reordered to ChangeSetting's order: item, type, network id, enabled.
     */
    fun updateSetting(notificationItem: NotificationItem, enabled: Boolean, settingsType: SettingsType, networkEid: String) {
        postAction(NotificationSettingsAction.ChangeSetting(notificationItem, settingsType, networkEid, enabled))
    }

    fun updatePrivacyLevel(level: NotificationSettings.PrivacyLevel) {
        postAction(NotificationSettingsAction.ChangePrivacyLevel(level))
    }
}
