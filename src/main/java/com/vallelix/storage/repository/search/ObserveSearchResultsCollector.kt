/*
 * For each result map, forwards the SearchModel stored for one type as an Optional.
 */
package com.vallelix.storage.repository.search

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSearchResultsCollector(
    private val downstream: FlowCollector<Optional<SearchModel>>,
    private val type: SearchItemType,
) : FlowCollector<ConcurrentHashMap<SearchItemType, SearchModel>> {

    override suspend fun emit(value: ConcurrentHashMap<SearchItemType, SearchModel>) {
        // The Optional is empty while the type has no entry. Every upstream map is forwarded, with
        // no skipping of unchanged values.
        downstream.emit(value[type].toOptional())
    }
}
