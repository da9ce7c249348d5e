/*
 * Adapts a flow of result maps into a flow of a single search item by collecting upstream through
 * an ObserveSearchItemCollector.
 */
package com.vallelix.storage.repository.search

import com.gojuno.koptional.Optional
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchModelData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSearchItemFlow(
    private val upstream: Flow<ConcurrentHashMap<SearchItemType, SearchModel>>,
    private val type: SearchItemType,
    private val eid: String,
) : Flow<Optional<SearchModelData>> {
    /**
     * Nothing runs until collect is called, and each call starts its own upstream collection with
     * a fresh collector.
     */
    override suspend fun collect(collector: FlowCollector<Optional<SearchModelData>>) {
        upstream.collect(ObserveSearchItemCollector(collector, type, eid))
    }
}
