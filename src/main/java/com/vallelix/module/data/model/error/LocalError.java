/*
 * Signals a local failure, either a missing resource or a security refusal, as an IOException
 * carrying a Code and an optional friendly message.
 */
package com.vallelix.module.data.model.error;

import java.io.IOException;

public class LocalError extends IOException {
    public enum Code {
        NOT_FOUND,
        SECURITY
    }

    private final Code code;
    private final String friendlyMessage;

    public LocalError(Code code) {
        // Leaves message, cause and friendly message all null.
        this(code, null, null, null);
    }

    public LocalError(Code code, String message, Throwable cause, String friendlyMessage) {
        super(message, cause);
        this.code = code;
        this.friendlyMessage = friendlyMessage;
    }

    public Code getCode() {
        return code;
    }

    public String getFriendlyMessage() {
        return friendlyMessage;
    }
}
