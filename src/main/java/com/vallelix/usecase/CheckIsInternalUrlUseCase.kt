package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.Environment
import com.vallelix.storage.IDBHandler
import java.net.URI

class CheckIsInternalUrlUseCase @Inject constructor(
    private val environment: Environment,
    private val dbHandler: IDBHandler,
) {
    fun execute(url: String, networkEid: String): Boolean {
        val network = dbHandler.getNetwork(networkEid) ?: error("No network with eid: $networkEid")
        val networkSubdomain = "${network.subdomain}.vallelix.com"
        val networkBaseUrl = removeWWW(getHost(network.baseUrl))
        val baseUrl = removeWWW(getHost(environment.apiBaseUrl))
        val requestBaseUrl = removeWWW(getHost(url))
        // The emptiness check keeps an empty request host from matching an equally empty
        // configured host.
        return requestBaseUrl.isNotEmpty() &&
            (networkSubdomain == requestBaseUrl || networkBaseUrl == requestBaseUrl || baseUrl == requestBaseUrl)
    }

    private fun removeWWW(url: String): String =
        if (url.startsWith("www.", ignoreCase = true)) url.substring(4) else url

    private fun getHost(url: String): String =
        try { URI.create(url).host.orEmpty() } catch (e: IllegalArgumentException) { "" }
}
