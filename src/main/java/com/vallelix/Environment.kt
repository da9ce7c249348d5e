package com.vallelix

/**
 * The server the app talks to. Built by [com.vallelix.dagger.modules.NetworkModule.getEnvironment] from the
 * settings `vallelix.apiBaseUrl` and `vallelix.socketUrl` (and `vallelix.mixpanelToken`, the analytics project) and the
 * type chosen in the environment chooser.
 */
data class Environment(
    val type: EnvironmentType,
    val apiBaseUrl: String,
    val socketUrl: String,
    val whiteLabelAppId: String,
    val pushKey: String,
    val pushSecret: String,
    val mixpanelToken: String = ""
) {
    val isDevelopmentBuild: Boolean
        get() = type != EnvironmentType.PRODUCTION
}
