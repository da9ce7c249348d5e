/*
 * Routing outcomes: the loaded app paired with the network EID used to fetch it, or the thrown
 * error.
 */
package com.vallelix.feature.moremenu.navigation.apps

import com.vallelix.module.data.model.domain.ApplicationModel

internal sealed class ExternalAppRouterResult {

    data class AppLoaded(val networkEid: String, val app: ApplicationModel) : ExternalAppRouterResult()

    data class Error(val error: Throwable) : ExternalAppRouterResult()
}
