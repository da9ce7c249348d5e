package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector

// Turns a failure while loading tags into an Error result.
internal class SelectTagsInteractorLoadTagsClosure2 :
    suspend (FlowCollector<in SelectTagsResult>, Throwable) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<in SelectTagsResult>,
        error: Throwable,
    ) {
        // The failure is emitted as a value rather than rethrown, so collectors receive a result
        // instead of an exception.
        collector.emit(
            value = SelectTagsResult.Error(error),
        )
    }
}
