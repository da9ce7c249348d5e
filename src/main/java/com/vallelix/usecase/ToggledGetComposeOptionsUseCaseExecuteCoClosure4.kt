/*
 * Handles a failure by logging the throwable as a warning under a fixed tag, emitting nothing to
 * the collector.
 */
package com.vallelix.usecase

import com.vallelix.util.Logger

import kotlinx.coroutines.flow.FlowCollector

internal class ToggledGetComposeOptionsUseCaseExecuteCoClosure4 :
    suspend (FlowCollector<List<ComposeOption>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ComposeOption>>, error: Throwable) {
        Logger.reportWarning("GetPostableTypesUseCase", throwable = error)
    }
}
