/*
 * Logs each throwable it receives as a warning under the application tag, matching the lambda
 * shape Flow.catch takes.
 */
package com.vallelix

import com.vallelix.feature.activitycontrol.usecase.LockoutModel
import com.vallelix.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class VallelixApplicationInitActivityControlClosure2x1 : suspend (FlowCollector<LockoutModel>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LockoutModel>, e: Throwable) {
        // The collector is left unused, so no fallback LockoutModel is emitted after the error.
        Logger.reportWarning(VallelixApplication.TAG, throwable = e)
    }
}
