/*
 * Wraps a flow of result maps so that each collector receives one type's SearchModel, wrapped in
 * an Optional.
 */
package com.vallelix.storage.repository.search

import com.gojuno.koptional.Optional
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSearchResultsFlow(
    private val upstream: Flow<ConcurrentHashMap<SearchItemType, SearchModel>>,
    private val type: SearchItemType,
) : Flow<Optional<SearchModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<SearchModel>>) {
        // Each collect call builds its own ObserveSearchResultsCollector around the caller's
        // collector.
        upstream.collect(ObserveSearchResultsCollector(collector, type))
    }
}
