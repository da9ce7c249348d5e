/*
 * Actions the more-menu screen can request; every action except OpenProfileScreen carries the
 * network id it applies to.
 */
package com.vallelix.feature.moremenu

sealed class MoreMenuAction {
    data class Subscribe(val networkEid: String) : MoreMenuAction()
    data class RefreshMenu(val networkEid: String) : MoreMenuAction()
    object OpenProfileScreen : MoreMenuAction()
    data class DownloadFile(val networkEid: String, val fileEid: String) :
        MoreMenuAction()
}
