/*
 * Logs each throwable it receives as a warning under the application tag and emits nothing to the
 * Unit collector.
 */
package com.vallelix

import com.vallelix.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class VallelixApplicationOnAppForegroundedClosure1x1 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        Logger.reportWarning(VallelixApplication.TAG, throwable = e)
    }
}
