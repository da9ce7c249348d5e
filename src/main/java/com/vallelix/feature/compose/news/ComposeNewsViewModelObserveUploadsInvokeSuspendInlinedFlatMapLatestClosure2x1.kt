/*
 * Uses distinct to remove repeats from each received list, keeping first occurrences in order,
 * then emits the remaining elements one by one to the collector.
 */
package com.vallelix.feature.compose.news

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

internal class ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedFlatMapLatestClosure2x1<T> :
    suspend (FlowCollector<T>, List<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, value: List<T>) {
        // Example: [a, b, a] emits a then b, and an empty list emits nothing.
        collector.emitAll(value.distinct().asFlow())
    }
}
