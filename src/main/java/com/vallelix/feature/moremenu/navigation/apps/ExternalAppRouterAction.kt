/*
 * Action for the app router, carrying the EID of the external app to open.
 */
package com.vallelix.feature.moremenu.navigation.apps

internal sealed class ExternalAppRouterAction {
    data class NavigateToApp(val appEid: String) : ExternalAppRouterAction()
}
