/*
 * Logs a warning for any throwable it is handed, matching the lambda shape Flow.catch takes, but
 * skips ApiError values whose code is NO_CONNECTION.
 */
package com.vallelix

import com.vallelix.module.data.model.error.ApiError
import com.vallelix.util.Logger
import kotlinx.coroutines.flow.FlowCollector

// Reports activity control errors, except for a missing connection.
internal class VallelixApplicationInitActivityControlClosure1x3 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // A throwable that is not an ApiError gives a null code, which never equals NO_CONNECTION,
        // so it is always logged.
        val errorCode = (e as? ApiError)?.code
        if (errorCode != ApiError.Code.NO_CONNECTION) {
            Logger.reportWarning(VallelixApplication.TAG, throwable = e)
        }
    }
}
