/*
 * Exposes one stored message as a live stream, in RxJava and coroutine Flow forms, and also sets
 * its read flag. Each stream re-reads the message from IDBHandler whenever DBUpdateTrigger signals
 * that message's index. It converts the stored response to a domain model according to its type
 * and wraps the result in an Optional. A missing or unrecognised message is therefore emitted as
 * an empty value rather than ending the stream.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MessageRepository @javax.inject.Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoScheduler private val scheduler: Scheduler,
) {

    /**
     * Each trigger emission is moved onto the injected I/O scheduler before the read, and
     * distinctUntilChanged drops a re-read whose Optional equals the previous one.
     */
    fun observeByEid(eid: String): Observable<Optional<MessageModel>> = dbUpdateTrigger.observe(DBUpdateTriggerIndex.Message(eid))
        .observeOn(scheduler)
        .flatMap {
            Observable.fromCallable {
                dbHandler.getMessage(eid)
                    ?.fromLegacy()
                    .toOptional()
            }
        }
        .distinctUntilChanged()

    /**
     * Coroutine twin of observeByEid; with no flowOn here, each read runs in the context that
     * collects the flow.
     */
    fun observeByEidCo(eid: String): Flow<Optional<MessageModel>> = dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Message(eid))
        .map {
            dbHandler.getMessage(eid)
                ?.fromLegacy()
                .toOptional()
        }
        .distinctUntilChanged()

    /**
     * Runs the write synchronously on the calling thread, with no scheduler switch.
     */
    fun markMessageRead(messageEid: String, isRead: Boolean) {
        dbHandler.updateMessageRead(messageEid, isRead)
    }

    // Maps a legacy message to its domain model by message type; unknown types yield null.
    private fun MessageResponse.fromLegacy(): MessageModel? = when (messageType) {
        "update" -> UpdateModel.fromLegacyMessage(this)
        "news" -> NewsModel.fromLegacyMessage(this)
        "poll" -> PollModel.fromLegacyMessage(this)
        "task" -> TaskModel.fromLegacyMessage(this)
        "event" -> EventModel.fromLegacyMessage(this)
        "comment" -> CommentModel.fromLegacyMessage(this)
        "app_update" -> AppUpdateModel.fromLegacyMessage(this)
        else -> null
    }
}
