/*
 * Takes a collector and a Throwable, writes no value to the collector, and returns immediately.
 */
package com.vallelix.feature.news.detail

import kotlinx.coroutines.flow.FlowCollector

// Ignores the error.
internal class NewsInteractorLoadMessagesClosure2x1 : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, reason: Throwable) = Unit
}
