package com.vallelix.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Each instance carries its own tag, "Logger" until setTag changes it; the instance methods only
 * forward to the companion functions with that tag.
 */
class Logger {
    private var tag: String = Logger::class.java.simpleName

    /**
     * Exception that captures no stack trace when built, so it is cheap to create and starts with
     * an empty trace unless a caller sets stackTrace.
     */
    class LightException(
        message: String?,
        cause: Throwable?
    ) : RuntimeException(message, cause) {
        /**
         * Returning this without calling super keeps the trace empty; Synchronized matches the
         * overridden Throwable method.
         */
        @Synchronized
        override fun fillInStackTrace(): Throwable = this
    }

    fun debug(message: String) {
        debug(tag, message)
    }

    fun info(message: String) {
        info(tag, message)
    }

    fun error(message: String, e: Throwable?) {
        error(tag, message, e)
    }

    /**
     * Crashlytics keeps these lines and includes them with later crash and non-fatal reports.
     */
    fun logBreadcrumbs(message: String) {
        Companion.logBreadcrumbs(message)
    }

    /**
     * Report warning on Firebase Crashlytics.
     *
     * NOTE: the throwable is **not** recorded (only message, cause & trace).
     *
     * @param message the message to report.
     * @param throwable the throwable to report.
     */
    @JvmOverloads
    fun report(message: String? = null, throwable: Throwable? = null) {
        reportWarning(tag, message, throwable)
    }

    /**
     * Report warning on Firebase Crashlytics.
     *
     * NOTE: the throwable is **not** recorded (only message, cause & trace).
     *
     * @param throwable the throwable to report.
     * @param message the message to report.
     * @param parameters optional parameters appended to the message after a "Parameters: " prefix.
     */
    @JvmOverloads
    fun reportWithParams(
        message: String?,
        throwable: Throwable? = null,
        vararg parameters: Any?
    ) {
        reportWarningWithParams(tag, message, throwable, *parameters)
    }

    /**
     * Report throwable on Firebase Crashlytics without creating a new trace.
     *
     * @param message optional message to report.
     * If a message is not provided, then the throwable itself is reported.
     *
     * @param throwable the throwable to report.
     */
    @JvmOverloads
    fun reportWithoutTrace(
        message: String? = null,
        throwable: Throwable
    ) {
        reportWarningWithoutTrace(tag, message, throwable)
    }

    /**
     * Report throwable on Firebase Crashlytics without creating a new trace.
     *
     * @param message optional message to report.
     * If a message is not provided, then the throwable itself is reported.
     *
     * @param throwable the throwable to report.
     * @param parameters optional parameters appended to the message after a "Parameters: " prefix.
     */
    fun reportWithParamsWithoutTrace(
        message: String?,
        throwable: Throwable,
        vararg parameters: Any?
    ) {
        reportWarningWithParamsWithoutTrace(tag, message, throwable, *parameters)
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

    companion object {
        // trimming removing the log & report part of the trace
        private fun getExceptionWithTrace(
            message: String?,
            throwable: Throwable? = null
        ): RuntimeException =
            (message?.let { RuntimeException(it, throwable) }
                ?: RuntimeException(throwable)).apply {
                // Frames from both Logger (instance methods and JvmStatic bridges) and its
                // Companion class are dropped, so the first remaining frame is the caller of the
                // report method.
                val trimmedTrace = stackTrace
                    .filterNot {
                        it.className == Companion::class.java.name || it.className == Logger::class.java.name
                    }
                    .toTypedArray()
                stackTrace = trimmedTrace
            }

        /**
         * The returned exception has an empty trace, since LightException captures none.
         */
        @JvmOverloads
        @JvmStatic
        fun getLightException(
            message: String? = null,
            cause: Throwable? = null
        ): LightException = LightException(message, cause)

        @JvmStatic
        fun debug(tag: String?, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun info(tag: String?, message: String) {
            Log.i(tag, message)
        }

        @JvmStatic
        fun error(tag: String?, message: String, e: Throwable?) {
            Log.e(tag, message, e)
        }

        /**
         * Report warning on Firebase Crashlytics.
         *
         * NOTE: the throwable is **not** recorded (only message, cause & trace).
         *
         * @param message the message to report.
         * @param throwable the throwable to report.
         */
        @JvmOverloads
        @JvmStatic
        fun reportWarning(
            tag: String,
            message: String? = null,
            throwable: Throwable? = null
        ) {
            reportByNewException(tag, message, throwable)
        }

        /**
         * Report warning on Firebase Crashlytics.
         *
         * NOTE: the throwable is **not** recorded (only message, cause & trace).
         *
         * @param throwable the throwable to report.
         * @param message the message to report.
         * @param parameters optional parameters appended to the message after a "Parameters: " prefix.
         */
        @JvmOverloads
        @JvmStatic
        fun reportWarningWithParams(
            tag: String,
            message: String?,
            throwable: Throwable? = null,
            vararg parameters: Any?
        ) {
            reportByNewException(
                tag,
                getCombinedMessageFromParams(
                    message,
                    parameters
                ),
                throwable
            )
        }

        /**
         * Report throwable on Firebase Crashlytics without creating a new trace.
         *
         * @param message optional message to report.
         * If a message is not provided, then the throwable itself is reported.
         *
         * @param throwable the throwable to report.
         */
        @JvmOverloads
        @JvmStatic
        fun reportWarningWithoutTrace(
            tag: String,
            message: String? = null,
            throwable: Throwable
        ) {
            logAndReport(tag, getThrowableWithAddedMessage(message, throwable))
        }

        /**
         * Report throwable on Firebase Crashlytics without creating a new trace.
         *
         * @param message optional message to report.
         * If a message is not provided, then the throwable itself is reported.
         *
         * @param throwable the throwable to report.
         * @param parameters optional parameters appended to the message after a "Parameters: " prefix.
         */
        @JvmStatic
        fun reportWarningWithParamsWithoutTrace(
            tag: String,
            message: String?,
            throwable: Throwable,
            vararg parameters: Any?
        ) {
            logAndReport(
                tag,
                getThrowableWithAddedMessage(
                    getCombinedMessageFromParams(message, parameters),
                    throwable
                )
            )
        }

        /**
         * Log a message as Crashlytics breadcrumbs.
         *
         * @param message the breadcrumbs message.
         */
        fun logBreadcrumbs(message: String) {
            FirebaseCrashlytics.getInstance().log(message)
        }

        /**
         * Builds a fresh exception here so the report's trace points at the caller; the given
         * throwable, if any, becomes only its cause. With no message, the wrapper takes the
         * cause's toString() as its message, or has none when both are null.
         */
        private fun reportByNewException(
            tag: String,
            message: String? = null,
            throwable: Throwable? = null
        ) {
            logAndReport(tag, getExceptionWithTrace(message, throwable))
        }

        private fun getCombinedMessageFromParams(
            message: String?,
            parameters: Array<out Any?>
        ): String? {
            // For example, message "Sync failed" with parameters 3 and null gives "Sync failed
            // Parameters: 3, null". A null message is written as the text null.
            val parameterString = parameters.joinToString(
                prefix = "Parameters: ",
                separator = ", "
            ) { it.toString() }
            return if (parameterString.isNotEmpty()) "$message $parameterString"
            else message
        }

        private fun getThrowableWithAddedMessage(
            message: String?,
            throwable: Throwable
        ): Throwable =
            message?.let {
                // The replacement keeps the original's trace and cause but not its type. The
                // original throwable itself is not attached, so it does not appear in the report.
                // With no message, the original is reported unchanged.
                LightException(it, throwable.cause).let { newThrowable ->
                    newThrowable.stackTrace = throwable.stackTrace
                    newThrowable
                }
            } ?: throwable

        private fun logAndReport(tag: String, throwable: Throwable) {
            // Logs the throwable alone, so logcat shows its type, message and trace under the tag.
            Log.w(tag, throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
