/*
 * Holds the latest search results, grouped by item type, in a state flow. saveSearchModels swaps
 * in a whole new map, and both observe methods rebuild their view from that snapshot on the IO
 * dispatcher each time it changes.
 */
package com.vallelix.storage.repository.search

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchModelData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GlobalSearchRepository(@IoDispatcher private val ioDispatcher: CoroutineDispatcher) {
    /**
     * It starts as an empty map, so a new collector gets an empty list at once instead of waiting
     * for the first save.
     */
    private val searchSubject =
        MutableStateFlow(ConcurrentHashMap<SearchItemType, SearchModel>())

    fun observeSearchModels(): Flow<List<SearchModel>> {
        return searchSubject.map {
            it.values.toList().sortedBy { item -> item.searchItemType }
        }.flowOn(ioDispatcher)
    }

    fun observeSearchItem(eid: String, type: SearchItemType): Flow<Optional<SearchModelData>> {
        // A missing type, null results or no matching eid each give an empty Optional; the first
        // matching eid wins.
        return searchSubject.map { map ->
            map[type]?.let { model ->
                model.results?.find { it.eid == eid }
            }.toOptional()
        }.flowOn(ioDispatcher)
    }

    fun saveSearchModels(searchModels: List<SearchModel>) {
        // When two models share a type, associateBy keeps the later one.
        searchSubject.tryEmit(
            ConcurrentHashMap(
                searchModels.associateBy { it.searchItemType }
            )
        )
    }
}
