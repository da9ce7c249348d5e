/*
 * Keeps each poll's answers in memory, keyed by poll eid, inside one state flow of maps; save
 * swaps in an edited copy, and observe and get read one poll's list from it.
 */
package com.vallelix.storage.repository.poll

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.module.data.model.domain.AnswerModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

// One store for the composer and the use cases that post its poll
@Singleton
class AnswersRepository @Inject constructor() {

    private val storage = MutableStateFlow<ConcurrentHashMap<String, List<AnswerModel>>>(ConcurrentHashMap())

    fun observe(pollEid: String): Flow<List<AnswerModel>> {
        return storage.asSharedFlow()
            .let { AnswersObserveFlow(it, pollEid) }
    }

    fun save(pollEid: String, answers: List<AnswerModel>) {
        // Copying leaves the map that observers already hold unchanged, and a map equal to the
        // current one is not re-emitted by the state flow.
        val map = ConcurrentHashMap(storage.value)
        map[pollEid] = answers
        storage.tryEmit(map)
    }

    operator fun get(pollEid: String) = storage.value[pollEid].orEmpty()
}
