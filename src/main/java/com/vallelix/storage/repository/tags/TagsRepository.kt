/*
 * Publishes one network's stored tags as a flow, re-reading and converting them from the database
 * whenever the tags update trigger fires.
 */
package com.vallelix.storage.repository.tags

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.TagResponse
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class TagsRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The query and conversion run on ioDispatcher via flowOn, and distinctUntilChanged drops a
     * re-read whose list equals the previous one.
     */
    fun observeAll(networkEid: String): Flow<List<TagModel>> {
        // The trigger's emitted value is ignored; each emission just starts a fresh query for
        // networkEid.
        return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Tags).map {
            dbHandler.getTags(networkEid).map { TagResponse.toDomain(it) }
        }.distinctUntilChanged().flowOn(ioDispatcher)
    }
}
