/*
 * Maps a meta wrapper to the interactor's updated form for the captured status.
 */
package com.vallelix.feature.settings.notification.group

internal class GroupNotificationSettingsInteractorHandleConfiguringAllNotificationUpdateAllSelectedClosure(
    private val interactor: GroupNotificationSettingsInteractor,
    private val currentStatus: AllSelectedResult
) : (MetaWrapper?) -> MetaWrapper? {
    /**
     * A null wrapper gives null, and toMetaWrapper is skipped.
     */
    override fun invoke(wrapper: MetaWrapper?) = wrapper?.let { interactor.toMetaWrapper(currentStatus, it) }
}
