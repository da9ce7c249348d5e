/*
 * Cold flow that acts as a map: nothing runs until collect, and every collect re-collects upstream
 * through a converting collector.
 */
package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.Flow
import com.vallelix.module.data.model.domain.TagModel
import kotlinx.coroutines.flow.FlowCollector

internal class SelectTagsInteractorSubscribeToDataInlinedMapClosure(
    private val upstream: Flow<Pair<List<TagModel>, Set<String>>>,
) : Flow<SelectTagsResult.LoadingSucceeded> {

    /**
     * Each call starts a fresh collection of upstream; exceptions from upstream or from the
     * downstream collector propagate to the caller.
     */
    override suspend fun collect(
        collector: FlowCollector<SelectTagsResult.LoadingSucceeded>,
    ) = upstream.collect(
        collector = SubscribeToDataMapCollector(
            collector = collector,
        ),
    )
}
