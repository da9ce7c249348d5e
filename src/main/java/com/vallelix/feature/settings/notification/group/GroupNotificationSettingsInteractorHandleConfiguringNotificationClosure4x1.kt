/*
 * Shifts a wrapper's meta count by one, depending on the enable flag.
 */
package com.vallelix.feature.settings.notification.group

internal class GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure4x1(
    private val isEnable: Boolean
) : (MetaWrapper?) -> MetaWrapper? {
    override fun invoke(meta: MetaWrapper?) =
        if (isEnable) {
            // Enabling decrements meta; for example, 3 becomes 2. A null input stays null.
            meta?.copy(meta = meta.meta.dec())
        } else {
            // Disabling increments meta; for example, 3 becomes 4.
            meta?.copy(meta = meta.meta.inc())
        }
}
