/*
 * Starts the load for the settings type named in the Load action, keyed by the action's
 * networkEid.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationSettingsInteractorLoadNotificationSettingsClosure(
    private val action: NotificationSettingsAction.Load,
    private val interactor: NotificationSettingsInteractor
) : suspend (FlowCollector<NotificationSettingsResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationSettingsResult>) {
        // EMAIL and NOTIFICATION call different use cases, and any other type does nothing; the
        // collector is never used here.
        when (action.settingsType) {
            SettingsType.EMAIL -> interactor.loadUserSettingsUseCase.executeCo(action.networkEid)
            // The push load needs a device id; if executeCo returns null, nothing is loaded.
            SettingsType.NOTIFICATION -> interactor.getDeviceIdUseCase.executeCo()?.let {
                interactor.loadPushNotificationSettingsUseCase.execute(action.networkEid, it)
            }
            else -> Unit
        }
    }
}
