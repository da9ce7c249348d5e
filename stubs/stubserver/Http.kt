/*
 * Stand-in for the Vallelix server, used by the tests and the start command.
 * This file holds the HTTP plumbing of the stand-in: parsing a request of the JDK's HttpServer into a
 * Request, and writing a Reply back (JSON through Gson, or a small HTML page).
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

internal val gson: Gson = GsonBuilder().serializeNulls().create()

/** One parsed API request: path segments below the base URL, query and form parameters, raw body, bearer token. */
internal class Request(
    val method: String,
    val path: List<String>,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val body: String,
    val bearer: String?,
) {
    companion object {
        fun from(exchange: HttpExchange): Request {
            val uri = exchange.requestURI
            val body = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
            val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val auth = exchange.requestHeaders.getFirst("Authorization")
            return Request(
                method = exchange.requestMethod.uppercase(),
                path = uri.rawPath.split('/').filter { it.isNotEmpty() }.map(::decode),
                query = parseParams(uri.rawQuery),
                form = if (contentType.contains("x-www-form-urlencoded")) parseParams(body) else emptyMap(),
                body = body,
                bearer = auth?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim(),
            )
        }

        private fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

        fun parseParams(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=')
                if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
            }
    }
}

/** One answer: a status, and a JSON body (any Gson-serializable value) or an HTML text; null body = no content. */
internal class Reply(
    val status: Int,
    val json: Any? = null,
    val html: String? = null,
    val headers: Map<String, String> = emptyMap(),
) {
    fun writeTo(exchange: HttpExchange) {
        headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val bytes = when {
            html != null -> html.toByteArray(Charsets.UTF_8)
                .also { exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8") }
            json != null -> gson.toJson(json).toByteArray(Charsets.UTF_8)
                .also { exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8") }
            else -> null
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        exchange.close()
    }
}

/** Thrown by a handler to answer with [reply] at once (refusals, unknown ids). */
internal class Refusal(val reply: Reply) : RuntimeException("HTTP ${reply.status}")

/** API error codes, as the app's ApiError.Code numbers them. */
internal object Code {
    const val INVALID_REQUEST = -1
    const val INVALID_TOKEN = -2
    const val NOT_FOUND = -4
    const val INTERNAL_SERVER_ERROR = -5
    const val UNKNOWN_EMAIL_ADDRESS = -6
    const val TOS_NOT_ACCEPTED = -33
    const val ACCEPT_TOS_FAILURE = -34
}

/** API error body: {"error": {"code": <ApiError.Code number>, "message": "..."}}. */
internal fun apiError(status: Int, code: Int, message: String, headers: Map<String, String> = emptyMap()) =
    Reply(status, mapOf("error" to mapOf("code" to code, "message" to message)), headers = headers)

/** OAuth error body, as AuthenticationError reads it: error, error_description, backoff_time when locked. */
internal fun oauthError(status: Int, error: String, description: String, backoffSeconds: Int? = null) =
    Reply(status, buildMap<String, Any> {
        put("error", error)
        put("error_description", description)
        backoffSeconds?.let { put("backoff_time", it) }
    })
