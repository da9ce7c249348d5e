/*
 * Accepts a collector and a Throwable and returns at once, without rethrowing the throwable or
 * turning it into a PollResult.
 */
package com.vallelix.feature.poll

import kotlinx.coroutines.flow.FlowCollector

internal class PollInteractorLoadPollDataClosure3x1 : suspend (FlowCollector<PollResult>, Throwable) -> Unit {
    // Swallows the error without emitting anything
    override suspend operator fun invoke(collector: FlowCollector<PollResult>, e: Throwable) {
    }
}
