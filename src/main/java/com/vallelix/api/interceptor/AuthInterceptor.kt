/*
 * Adds a bearer token to outgoing API requests, using the stored access token while it is valid
 * and otherwise refreshing it through AuthService. The service is obtained from a lambda, which is
 * called only when a refresh is needed. The refresh is synchronized and checks storage again
 * first, so when parallel requests all find an expired token, only one of them refreshes it.
 */
package com.vallelix.api.interceptor

import com.vallelix.api.webservice.AuthService
import com.vallelix.util.SharedStorageUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the user's access token with every API request, first renewing it with the refresh token when it expired.
 */
class AuthInterceptor(
    private val sharedStorageUtils: SharedStorageUtils,
    private val authService: () -> AuthService
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no valid token and no successful refresh, the request still goes out, only without
        // authentication.
        val accessToken = sharedStorageUtils.getValidAccessToken() ?: refreshAccessToken()
            ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $accessToken").build())
    }

    @Synchronized
    private fun refreshAccessToken(): String? {
        sharedStorageUtils.getValidAccessToken()?.let { return it }
        val refreshToken = sharedStorageUtils.getValidRefreshToken() ?: return null
        val fields = mapOf(
            "grant_type" to "refresh_token",
            "refresh_token" to refreshToken,
            "client_id" to "YOUR_CLIENT_ID",
            "client_secret" to "YOUR_CLIENT_SECRET"
        )
        // A missing body leaves the stored tokens as they are; a new refresh token is stored even
        // when the reply has no access token.
        val response = authService().refreshToken(fields).execute().body() ?: return null
        response.refreshToken?.let { sharedStorageUtils.storeRefreshToken(it) }
        val accessToken = response.accessToken ?: return null
        sharedStorageUtils.storeAccessToken(accessToken, response.expiresIn)
        return accessToken
    }
}
