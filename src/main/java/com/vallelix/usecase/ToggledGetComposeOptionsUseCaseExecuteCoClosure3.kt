/*
 * Acts as a flow error handler. It receives the collector and the thrown error, ignores the error
 * itself, and either emits a fallback stream of option lists or emits nothing.
 */
package com.vallelix.usecase

import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// On failure, still offers the private message option when the container is the user itself.
internal class ToggledGetComposeOptionsUseCaseExecuteCoClosure3(
    private val containerEid: String,
    private val userEid: String,
    private val useCase: ToggledGetComposeOptionsUseCase,
    private val networkEid: String,
) : suspend (FlowCollector<List<ComposeOption>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<ComposeOption>>,
        @Suppress("unused")
        error: Throwable,
    ) {
        // When the container and user ids differ, nothing is emitted here.
        if (containerEid == userEid) {
            // emitAll forwards every list from the filtered, typed flow to the same collector and
            // suspends until that flow finishes.
            collector.emitAll(
                useCase.addPrivateMessageOptionWithPossible(networkEid, containerEid).filterSome().toTypedFlow(),
            )
        }
    }
}
