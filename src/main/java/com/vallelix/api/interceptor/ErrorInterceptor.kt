/*
 * Maps transport failures and non-2xx replies to ApiError or AuthenticationError, thrown from
 * intercept. Timeouts and other IOExceptions are converted first, and app errors that come up from
 * further down the chain are rethrown as they are. For a failed reply, the body is read once and
 * the shape of its "error" field picks the branch: a string means an OAuth reply, an object means
 * an API error, and anything else leaves the decision to the HTTP status.
 */
package com.vallelix.api.interceptor

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.module.data.model.error.AuthenticationError
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Turns failed requests into the app's errors, so that callers see them in their error path: an OAuth error reply
 * becomes an [AuthenticationError], an API error reply an [ApiError] with its code, a lost connection
 * [ApiError.Code.NO_CONNECTION].
 */
class ErrorInterceptor(private val gson: Gson) : Interceptor {

    private class ErrorBody(val error: ErrorDetail?)
    private class ErrorDetail(val code: ApiError.Code?, val message: String?)
    private class OAuthErrorBody(
        val error: AuthenticationError.Type?,
        @SerializedName("error_description") val errorDescription: String?,
        @SerializedName("backoff_time") val backoffTime: Int?
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            throw ApiError(ApiError.Code.SOCKET_TIMEOUT, e)
        } catch (e: ApiError) {
            throw e
        } catch (e: AuthenticationError) {
            throw e
        } catch (e: IOException) {
            throw ApiError(ApiError.Code.NO_CONNECTION, e)
        }
        if (response.isSuccessful) return response

        /**
         * A body can be read only once, so it is kept as a string and the response is closed
         * before parsing; a missing body becomes empty text.
         */
        val body = response.body?.string().orEmpty()
        response.close()
        val error = try {
            // Invalid JSON throws a RuntimeException here and falls through to the status
            // branches; for example, an HTML page with status 502 gives SERVER_DOWN with "HTTP
            // 502".
            JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject?.get("error")
        } catch (e: RuntimeException) {
            null
        }
        when {
            error != null && error.isJsonPrimitive -> {
                val oauthError = gson.fromJson(body, OAuthErrorBody::class.java)
                // A missing backoff_time becomes Int.MIN_VALUE, and a missing or unknown error
                // type becomes UNKNOWN.
                throw AuthenticationError(
                    oauthError.error ?: AuthenticationError.Type.UNKNOWN,
                    oauthError.errorDescription,
                    oauthError.backoffTime ?: Int.MIN_VALUE
                )
            }
            error != null && error.isJsonObject -> {
                val detail = gson.fromJson(body, ErrorBody::class.java).error
                throw ApiError(detail?.code ?: ApiError.Code.GENERIC_ERROR, detail?.message)
            }
            // Status 500 and above gives SERVER_DOWN; any other failure, such as a 404 without a
            // JSON error, gives UNEXPECTED_REPLY.
            response.code >= 500 -> throw ApiError(ApiError.Code.SERVER_DOWN, "HTTP ${response.code}")
            else -> throw ApiError(ApiError.Code.UNEXPECTED_REPLY, "HTTP ${response.code}")
        }
    }
}
