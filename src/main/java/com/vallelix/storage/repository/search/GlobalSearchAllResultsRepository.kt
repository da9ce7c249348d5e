/*
 * Keeps one SearchModel per SearchItemType in a concurrent map and republishes that same map
 * through a replay-one shared flow after every write. Writers call saveSearchResults to set a
 * type's results and addSearchResults to append another page. Observers get per-type or per-item
 * views from the Observe* flow classes, run on the IO dispatcher.
 */
package com.vallelix.storage.repository.search

import com.gojuno.koptional.Optional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.usecase.model.SearchItemType
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SearchModelData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn

class GlobalSearchAllResultsRepository(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    private val searchResultsMap = ConcurrentHashMap<SearchItemType, SearchModel>()

    // Replays only the latest map to new collectors
    private val searchResultsFlow =
        MutableSharedFlow<ConcurrentHashMap<SearchItemType, SearchModel>>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    fun observeSearchResults(type: SearchItemType): Flow<SearchModel> =
        searchResultsFlow.asSharedFlow()
            .run { ObserveSearchResultsFlow(this, type) }
            .filterSome()
            .flowOn(ioDispatcher)

    fun observeSearchItem(type: SearchItemType, eid: String): Flow<Optional<SearchModelData>> =
        ObserveSearchItemFlow(searchResultsFlow, type, eid)
            .flowOn(ioDispatcher)

    @Synchronized
    fun saveSearchResults(type: SearchItemType, searchModel: SearchModel) {
        searchResultsMap[type] = searchModel
        // With replay 1 and DROP_OLDEST, tryEmit never has to wait, so each write is pushed and a
        // new collector first receives the current map.
        searchResultsFlow.tryEmit(searchResultsMap)
    }

    @Synchronized
    fun addSearchResults(type: SearchItemType, searchModel: SearchModel) {
        // A type must have been saved first, or the !! throws. The new page's results are appended
        // and its numberOfHits replaces the old one, so 20 stored plus 10 new gives 30 results.
        searchResultsMap[type] = searchResultsMap[type]!!.copy(
            results = searchResultsMap[type]!!.results + searchModel.results,
            numberOfHits = searchModel.numberOfHits,
        )
        searchResultsFlow.tryEmit(searchResultsMap)
    }

}
