/*
 * Callbacks to open a settings screen with its SettingsType, or openDnd.
 */
package com.vallelix.feature.settings.notification

interface OpenFragmentListener {
    fun openFragment(screen: SettingsScreen, type: SettingsType)
    fun openDnd()
}
