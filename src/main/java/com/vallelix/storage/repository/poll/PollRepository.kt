/*
 * Builds poll models from messages read through the database handler, either once or as a stream
 * renewed by the update trigger.
 */
package com.vallelix.storage.repository.poll

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class PollRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * Each trigger signal for this message reloads the poll; missing messages are dropped, reloads
     * equal to the last one are skipped, and the reads run on the injected dispatcher.
     */
    fun observe(pollEid: String): Flow<PollModel> {
        return dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Message(pollEid))
            .let { PollObserveFlow(it, this, pollEid) }
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(dispatcher)
    }

    fun getPollModelFromEid(pollEid: String) = dbHandler.getMessage(pollEid)?.let {
        PollModel.fromLegacyMessage(it)
    }

    /**
     * Runs the lookup on subscription; a missing message makes the Maybe complete without a value.
     */
    fun get(pollEid: String) = Maybe.fromCallable { getPollModelFromEid(pollEid) }
}
