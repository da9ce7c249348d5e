/*
 * Adds default headers to each request before passing it down the OkHttp chain. A User-Agent is
 * always added, a versioned Accept only when the request has none, and a Capabilities header only
 * when network toggles are available and a capability is enabled. The version and toggle lookups
 * block with blockingGet.
 */
package com.vallelix.api.interceptor

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository
import com.vallelix.util.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor used to add any default headers
 */
class DefaultHeaderInterceptor(
    private val networkUtils: NetworkUtils,
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val featureToggleRepository: FeatureToggleRepository
) : Interceptor {

    companion object {
        const val API_VERSION_PREFFIX = "application/vnd.vallelix.api-v"
        const val API_VERSION_POSTFIX = "+json "
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain
            .request()
            .newBuilder()

        // Read from the original request, so a caller-supplied Accept is kept and no versioned one
        // is added.
        val accept = chain.request().header("Accept")
        requestBuilder.addHeader("User-Agent", networkUtils.getUserAgent())
        if (accept == null) {
            val apiVersionString = "$API_VERSION_PREFFIX${localFeatureToggleRepository.getApiVersion().blockingGet()}$API_VERSION_POSTFIX"
            requestBuilder.addHeader("Accept", apiVersionString)
        }

        if (featureToggleRepository.areNetworkTogglesAvailable()) {
            val featureAnnouncementsEnabled = featureToggleRepository.observeCombinedToggles().firstOrError().blockingGet().isFeatureAnnouncementEnabled
            // Enabled capabilities are comma-joined after nulls are dropped; with none enabled the
            // string is empty and the header is skipped.
            listOf("feature_announcements".takeIf { featureAnnouncementsEnabled == true })
                .filterNotNull()
                .joinToString(", ")
                .takeIf { it.isNotEmpty() }
                ?.let { requestBuilder.addHeader("Capabilities", it) }
        }

        return chain.proceed(requestBuilder.build())
    }
}
