package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectTagsInteractorSubscribeToDataInlinedMapClosure(
    private val upstream: Flow<Pair<List<Tag>, Set<Tag>>>,
) : Flow<SelectTagsResult.LoadingSucceeded> {

    override suspend fun collect(
        collector: FlowCollector<SelectTagsResult.LoadingSucceeded>,
    ) = upstream.collect(
        collector = SubscribeToDataMapCollector(
            collector = collector,
        ),
    )
}
