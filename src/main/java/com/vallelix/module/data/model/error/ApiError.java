/*
 * Carries an API failure as an IOException tagged with a Code, an optional user-facing friendly
 * message and a settable description. Codes map error numbers to named constants through
 * findByCode. getMessage returns the description once setDescription has given one, else the
 * constructor's message. toString builds its text from the code and that same message.
 */
package com.vallelix.module.data.model.error;

import java.io.IOException;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ApiError extends IOException {

    // Leaves the technical message null, so getMessage returns null until setDescription is
    // called.
    public static ApiError genericError(String friendlyMessage) {
        return new ApiError(Code.GENERIC_ERROR, (String) null, friendlyMessage);
    }

    public enum Code {
        SUCCESS(0),
        INVALID_REQUEST(-1),
        INVALID_TOKEN(-2),
        INSUFFICIENT_SCOPE(-3),
        NOT_FOUND(-4),
        INTERNAL_SERVER_ERROR(-5),
        UNKNOWN_EMAIL_ADDRESS(-6),
        UNEXPECTED_PASSWORD(-7),
        INVALID_EMAIL_ADDRESS(-8),
        ALREADY_MEMBER(-9),
        GONE(-10),
        REQUEST_REVOKED(-11),
        ONLY_ADMIN(-12),
        STALE_ALERT(-13),
        INCORRECT_PASSWORD(-14),
        PRIMARY_EMAIL_ADDRESS_IN_USE(-15),
        EMBED_URL_FAILED(-16),
        GROUP_NAME_IN_USE(-17),
        ROLE_NAME_IN_USE(-18),
        GROUP_REQUIRED(-19),
        STRAY_USER_PREVENTED(-20),
        NO_STRAY_USER(-21),
        INVALID_DESTINATION_FOLDER(-22),
        FOLDER_LIMIT_EXCEEDED(-23),
        NOT_A_MEMBER(-24),
        DEPARTMENT_ALREADY_USED(-25),
        LABEL_NAME_ALREADY_IN_USE(-26),
        NO_RECIPIENTS(-27),
        VIRUS_DETECTED(-28),
        XID_ALREADY_IN_USE(-29),
        WHITE_LABEL_NAME_IN_USE(-30),
        ACCOUNT_NOT_ACTIVATED(-31),
        SSO_AUTHENTICATION_FAILED(-32),
        TOS_NOT_ACCEPTED(-33),
        ACCEPT_TOS_FAILURE(-34),
        NO_CONNECTION(-1000),
        UNEXPECTED_REPLY(-1001),
        REFRESH_TOKEN_EXPIRED(-1002),
        INVALID_URL(-1003),
        INVALID_CREDENTIALS(-1004),
        INVALID_NETWORK_ERROR(-1006),
        INVALID_CONSUMER(-1008),
        DOWN_FOR_SCHEDULED_MAINTENANCE(-5000),
        DOWN_FOR_UNSCHEDULED_MAINTENANCE(-5001),
        /**
         * These three share Integer.MAX_VALUE, so they cannot be told apart by number.
         */
        SOCKET_TIMEOUT(Integer.MAX_VALUE),
        SERVER_DOWN(Integer.MAX_VALUE),
        GENERIC_ERROR(Integer.MAX_VALUE);

        private final int code;

        Code(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }

        /**
         * Scans values() in declaration order and returns the first match, or null when nothing
         * matches. For example, findByCode(Integer.MAX_VALUE) yields SOCKET_TIMEOUT, and
         * findByCode(-1005) yields null because no constant carries that number.
         */
        public static Code findByCode(int code) {
            for (Code c : Code.values()) {
                if (c.code == code) {
                    return c;
                }
            }

            return null;
        }
    }

    private final Code code;
    // The only mutable field; once set, it takes precedence over the message passed to the
    // constructor.
    private String description;
    private final String friendlyMessage;

    public ApiError(Code code, String message) {
        super(message);
        this.code = code;
        this.friendlyMessage = null;
    }

    public ApiError(Code code, String message, String friendlyMessage) {
        super(message);
        this.code = code;
        this.friendlyMessage = friendlyMessage;
    }

    public ApiError(Code code, Throwable cause) {
        super(cause);
        this.code = code;
        this.friendlyMessage = null;
    }

    public ApiError(Code code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.friendlyMessage = null;
    }

    public ApiError(Code code, String message, Throwable cause, String friendlyMessage) {
        super(message, cause);
        this.code = code;
        this.friendlyMessage = friendlyMessage;
    }

    // Requires a non-null cause. Only the cause's message is kept, not the cause itself. The code
    // is inherited from the cause when it is an ApiError, and is GENERIC_ERROR otherwise.
    public ApiError(Throwable cause, String friendlyMessage) {
        super(cause.getMessage());
        this.code = cause instanceof ApiError ? ((ApiError) cause).code : Code.GENERIC_ERROR;
        this.friendlyMessage = friendlyMessage;
    }

    public Code getCode() {
        return code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getMessage() {
        return description == null ? super.getMessage() : description;
    }

    public String getFriendlyMessage() {
        return friendlyMessage;
    }

    @Override
    public String toString() {
        String name = getClass().getName();
        // A null code prints as GENERIC_ERROR. With code NOT_FOUND and description "gone", the
        // result is the class name followed by "(NOT_FOUND):gone"; with no message, the colon part
        // is dropped.
        String code = (this.code == null ? Code.GENERIC_ERROR : this.code).toString();
        String localizedMessage = getLocalizedMessage();
        return name + "(" + code + ")" + (localizedMessage != null ? ":" + localizedMessage : "");
    }
}
