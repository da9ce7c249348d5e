/*
 * Subscribes the notification bus to a per-account task channel and turns that channel's messages
 * into task payloads of one event type. Consumers are cached per account id, so connect,
 * disconnect and observe for the same account share one consumer instance. Connect and disconnect
 * use the stored account id and do nothing when none is stored.
 */
package com.vallelix.usecase

import javax.inject.Inject
import javax.inject.Singleton
import com.google.gson.Gson
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.service.NotificationBusCo
import com.vallelix.storage.IDBHandler
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry

/** One for the app: the consumer that [connect] subscribes is the one the task screens observe. */
@Singleton
class ListenForTaskUpdatesUseCase @Inject constructor(
    private val notificationBus: NotificationBusCo,
    private val gson: Gson,
    private val dbHandler: IDBHandler,
    private val sharedStorageUtils: SharedStorageUtils,
) {

    /**
     * Keyed by account id; entries are added on first use and never removed.
     */
    private val consumerMap = ConcurrentHashMap<String, NotificationBusCo.ChannelConsumer>()

    companion object {
        private val TAG = ListenForTaskUpdatesUseCase::class.java.simpleName
    }

    fun connect() {
        sharedStorageUtils.getAccountId()?.let {
            notificationBus.subscribe(getConsumerForAccountId(it))
        }
    }

    fun disconnect() {
        sharedStorageUtils.getAccountId()?.let {
            notificationBus.unsubscribe(getConsumerForAccountId(it))
        }
    }

    fun observe(accountId: String, tasksEmitterEvent: TaskPayload.Event): Flow<TaskPayload> {
        return notificationBus.observe(getConsumerForAccountId(accountId))
            .map { gson.fromJson(it.second.toString(), TaskPayload::class.java) }
            .filter {
                // Payloads whose event differs from the requested one are dropped here, before any
                // database lookup.
                it.event == tasksEmitterEvent
            }
            .map { taskPayload ->
                val completedById = taskPayload.completedBy?.eid
                // Prefer the locally stored user for completed tasks, falling back to the payload's user
                val completedBy =
                    if (taskPayload.event == TaskPayload.Event.COMPLETED && completedById != null) {
                        dbHandler.getUser(completedById) ?: taskPayload.completedBy
                    } else {
                        // Any other event, or a completed event without an id, has its completedBy
                        // cleared rather than passed through.
                        null
                    }
                taskPayload.copy(completedBy = completedBy)
            }.retry { e ->
                Logger.debug(TAG, "Error while listening tasks:$accountId")
                // Any error, including a JSON parse failure, restarts the chain with no limit or
                // delay, so the returned flow never ends with an exception.
                true
            }
    }

    private fun getConsumerForAccountId(accountId: String): NotificationBusCo.ChannelConsumer {
        // Account "42" gets a consumer for channel "tasks:42", built on the first call and reused
        // after that.
        return consumerMap[accountId] ?: run {
            val newConsumer = NotificationBusCo.ChannelConsumer("tasks:$accountId")
            consumerMap[accountId] = newConsumer
            newConsumer
        }
    }
}
