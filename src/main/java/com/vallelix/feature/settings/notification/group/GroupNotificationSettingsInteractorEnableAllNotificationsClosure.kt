/*
 * Starts the "configure all notifications" work for the network and type in the action, and passes
 * every result of the interactor's flow to the caller's collector. The current status decides
 * whether individual notifications get enabled.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * call into the interactor to start emitting the results of configuring all notifications for the specified network and type
 */
internal class GroupNotificationSettingsInteractorEnableAllNotificationsClosure(
    private val action: GroupNotificationSettingsAction.ConfigureAllNotifications,
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<GroupNotificationSettingsResult>) -> Unit {
    /**
     * Suspends until the interactor's flow completes, because emitAll collects it fully.
     */
    override suspend fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>) {
        // True only for NEUTRAL or DISABLED; any other status gives false. For example, DISABLED
        // gives true and individuals get enabled.
        val enableIndividuals = action.currentStatus == AllSelectedResult.NEUTRAL || action.currentStatus == AllSelectedResult.DISABLED
        collector.emitAll(
            interactor.handleConfiguringAllNotification(
                action.networkEid,
                action.type,
                action.currentStatus,
                enableIndividuals
            )
        )
    }
}
