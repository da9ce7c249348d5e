/*
 * Reports an upstream failure as a warning and emits nothing, so the caught flow ends without a
 * further option list.
 */
package com.vallelix.usecase

import com.vallelix.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class ExecuteCoLoggingHandler : suspend (FlowCollector<List<ComposeOption>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ComposeOption>>, e: Throwable) {
        Logger.reportWarning("GetComposeOptionsUseCase", throwable = e)
    }
}
