/*
 * Represents an authentication failure whose fields Gson can fill from a JSON error reply: an
 * error type, a description and an optional backoff time. getError and getMessage substitute
 * defaults when the reply leaves the type or description out.
 */
package com.vallelix.module.data.model.error;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

public class AuthenticationError extends IOException {
    public enum Type {
        @SerializedName("invalid_request")
        INVALID_REQUEST,
        @SerializedName("invalid_client")
        INVALID_CLIENT,
        @SerializedName("invalid_grant")
        INVALID_GRANT,
        @SerializedName("unauthorized_client")
        UNAUTHORIZED_CLIENT,
        @SerializedName("unsupported_grant_type")
        UNSUPPORTED_GRANT_TYPE,
        @SerializedName("invalid_scope")
        INVALID_SCOPE,
        @SerializedName("rate_limited")
        RATE_LIMITED,
        @SerializedName("access_denied")
        ACCESS_DENIED,
        /**
         * Has no serialized name, so it is never read from JSON; getError returns it in place of a
         * null error.
         */
        UNKNOWN
    }

    private final Type error;
    @SerializedName("error_description")
    private final String errorDescription;
    @SerializedName("backoff_time")
    private final int backoffTime;

    public AuthenticationError(Type error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
        // Integer.MIN_VALUE marks that no backoff time was given.
        this.backoffTime = Integer.MIN_VALUE;
    }

    public AuthenticationError(Type error, String errorDescription, int backoffTime) {
        this.error = error;
        this.errorDescription = errorDescription;
        this.backoffTime = backoffTime;
    }

    public Type getError() {
        return error == null ? Type.UNKNOWN : error;
    }

    @Override
    public String getMessage() {
        // Returns the server description when present, else the standard IOException message,
        // which is null for both constructors here because neither passes a message to the
        // superclass.
        return errorDescription == null ? super.getMessage() : errorDescription;
    }

    public int getBackoffTime() {
        return backoffTime;
    }
}
