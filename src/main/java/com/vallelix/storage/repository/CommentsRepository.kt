/*
 * Turns global database update pings into a stream of one parent's comments, re-reading them from
 * IDBHandler on each ping.
 */
package com.vallelix.storage.repository

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class CommentsRepository @Inject constructor(
    internal val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    fun observeComments(parentEid: String): Flow<List<CommentModel>> =
        dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Global)
            .map {
                // These rows are reversed from getComments order and deduplicated before the
                // CommentModel conversion, so that conversion runs only when they change; flowOn
                // puts all of this on the IO dispatcher.
                dbHandler.getComments(parentEid).reversed()
            }
            .distinctUntilChanged()
            .map { list -> list.map { CommentModel.fromLegacyMessage(it) } }
            .flowOn(dispatcher)
}
