/*
 * Describes an app by id, URL, optional fallback URL and one of three kinds.
 */
package com.vallelix.module.data.model.domain

data class AppEntry(
    val appId: String,
    val externalUrl: String,
    val fallbackUrl: String?,
    val appType: AppType,
) {
    enum class AppType {
        INTERNAL_WEB, EXTERNAL_WEB, EXTERNAL_ANDROID
    }
}
