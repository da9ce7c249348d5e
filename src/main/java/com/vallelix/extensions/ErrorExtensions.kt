/*
 * Decides whether an error is a client error, which chooses how it is logged: client-side
 * ApiErrors go to reportWarning and all other throwables go to debug.
 */
package com.vallelix.extensions

import com.vallelix.module.data.model.error.ApiError
import com.vallelix.util.Logger
import java.net.HttpURLConnection

/**
 * A 404 counts as a client error and a 500 does not.
 */
fun ApiError.Code.isClientError(): Boolean =
    value() in HttpURLConnection.HTTP_BAD_REQUEST..429 ||
        this == ApiError.Code.INVALID_REQUEST

fun Throwable.logOrReport(tag: String) {
    if (this is ApiError && this.code.isClientError()) {
        Logger.reportWarning(tag, throwable = this)
    } else {
        Logger.debug(tag, localizedMessage ?: message ?: "unknown error")
    }
}
