/*
 * Turns each emitted result map into one search item, looked up by type and then by eid, and
 * wrapped in an Optional.
 */
package com.vallelix.storage.repository.search

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchModelData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSearchItemCollector(
    private val downstream: FlowCollector<Optional<SearchModelData>>,
    private val type: SearchItemType,
    private val eid: String,
) : FlowCollector<ConcurrentHashMap<SearchItemType, SearchModel>> {
    /**
     * The Optional is empty when the type has no entry or no result has that eid. If several
     * match, only the first is taken.
     */
    override suspend fun emit(value: ConcurrentHashMap<SearchItemType, SearchModel>) {
        downstream.emit(
            value[type]?.results
                ?.firstOrNull { it.eid == eid }
                .toOptional()
        )
    }
}
