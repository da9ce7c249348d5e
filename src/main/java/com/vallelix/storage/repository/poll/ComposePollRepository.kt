/*
 * Keeps poll drafts in memory, keyed by eid, in one state flow of maps that save replaces with an
 * edited copy.
 */
package com.vallelix.storage.repository.poll

import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull

// One store for the composer and the use cases that post its poll
@Singleton
class ComposePollRepository @Inject constructor() {

    private val storage = MutableStateFlow<ConcurrentHashMap<String, ComposePollModel>>(ConcurrentHashMap())

    /**
     * Emits nothing until a draft for this eid is saved, since a missing entry maps to null and is
     * filtered out; later snapshots emit it again.
     */
    fun observe(pollEid: String): Flow<ComposePollModel> {
        return storage.asSharedFlow()
            .let { ComposePollObserveFlow(it, pollEid) }
            .filterNotNull()
    }

    fun save(pollEid: String, poll: ComposePollModel) {
        val map = ConcurrentHashMap(storage.value)
        map[pollEid] = poll
        storage.tryEmit(map)
    }

    /**
     * Returns a blank draft holding only the eid when none is saved, without storing it.
     */
    operator fun get(pollEid: String) = storage.value[pollEid] ?: ComposePollModel(pollEid)
}
