/*
 * Maps a meta wrapper through the interactor's rollback for the captured status.
 */
package com.vallelix.feature.settings.notification.group

internal class GroupNotificationSettingsInteractorHandleConfiguringAllNotificationRollbackClosure(
    private val interactor: GroupNotificationSettingsInteractor,
    private val currentStatus: AllSelectedResult
) : (MetaWrapper?) -> MetaWrapper? {
    /**
     * A null wrapper returns null without calling the interactor.
     */
    override fun invoke(wrapper: MetaWrapper?) = wrapper?.let { interactor.rollback(currentStatus, it) }
}
