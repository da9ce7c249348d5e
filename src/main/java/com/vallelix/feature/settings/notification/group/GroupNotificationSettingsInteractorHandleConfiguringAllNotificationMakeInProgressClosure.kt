/*
 * Flags a meta wrapper as in progress.
 */
package com.vallelix.feature.settings.notification.group

internal object GroupNotificationSettingsInteractorHandleConfiguringAllNotificationMakeInProgressClosure :
    (MetaWrapper?) -> MetaWrapper? {
    /**
     * A null input stays null; otherwise a copy is returned with inProgress true.
     */
    override fun invoke(meta: MetaWrapper?) = meta?.copy(inProgress = true)
}
