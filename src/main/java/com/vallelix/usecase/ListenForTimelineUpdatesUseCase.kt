/*
 * Turns timeline notifications for a network, group or user into local message updates. It returns
 * a Flow that never emits and only keeps the subscription alive while it is collected. execute
 * runs subscribeForEvents on the injected dispatcher, which registers a listener with the watcher.
 * Each notification is passed to handleEvent, which reloads, removes or deletes messages, or
 * refreshes the pinned ones. Cancelling collection destroys the watcher.
 */
package com.vallelix.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.service.NotificationBus
import com.vallelix.service.TimelineWatcher
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject

class ListenForTimelineUpdatesUseCase(
    private val dbHandler: IDBHandler,
    private val timelineWatcher: TimelineWatcher,
    private val messageRepository: MessageRepository,
    private val deleteMessageUseCaseRx: DeleteMessageUseCaseRx,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    private val logger: Logger,
    private val loadPinnedMessagesUseCase: LoadPinnedMessagesUseCase
) {
    fun execute(
        networkEid: String,
        groupEid: String?,
        userEid: String?
    ): Flow<Unit> {
        // flowOn moves listener registration and event handling onto the injected dispatcher,
        // while the collector keeps its own context.
        return subscribeForEvents(timelineWatcher, networkEid, groupEid, userEid).flowOn(dispatcher)
    }

    private fun subscribeForEvents(
        watcher: TimelineWatcher,
        networkEid: String,
        groupEid: String?,
        userEid: String?
    ): Flow<Unit> = callbackFlow {
        CoroutineScope(this.coroutineContext).launch {
            // Group takes priority over user: with both groupEid and userEid set, the type is
            // GROUP. It is NETWORK only when both are null.
            val type = when {
                groupEid != null -> TimelineType.GROUP
                userEid != null -> TimelineType.USER
                else -> TimelineType.NETWORK
            }
            // The continuation is never resumed, so this coroutine stays suspended, and its scope
            // stays open for child launches, until the flow is cancelled.
            suspendCancellableCoroutine<Unit> {
                watcher.watch(object : NotificationBus.ChannelListener {
                    override fun onNotification(event: JSONObject) {
                        // Each event runs in its own child coroutine. A thrown error is logged
                        // instead of cancelling the scope and ending the flow. The container
                        // passed on is the user, else the group, else the network.
                        launch {
                            try {
                                handleEvent(event, networkEid, userEid ?: groupEid ?: networkEid)
                            } catch (t: Throwable) {
                                logger.report("Error handling NotificationBus event", t)
                            }
                        }
                    }
                }, type, networkEid, groupEid, userEid)
            }
        }

        awaitClose {
            timelineWatcher.destroy()
        }
    }

    /**
     * optString returns an empty string for a missing key, so such events stop below. Event types
     * the when does not list do nothing.
     */
    suspend fun handleEvent(obj: JSONObject, networkEid: String, containerEid: String = networkEid) {
        val eventType = obj.optString("event")
        val messageEid = obj.optString("message")

        // invalid event
        if (eventType.isEmpty()) {
            return
        }

        // invalid message eid
        if (messageEid.isEmpty()) {
            return
        }

        // Fall back to the message itself when there is no parent
        val parentMessageEid = obj.optString("parent").ifEmpty { messageEid }

        // For example, {"event":"like","message":"m2","parent":"m1"} reloads m1, and without
        // "parent" it reloads m2.
        when (eventType) {
            "create", "toggleLike", "unlike", "like", "rsvp", "update" -> loadMessage(parentMessageEid, networkEid, containerEid)
            "unpin" -> {
                // When the parent is the oldest stored message, the message is removed locally by
                // its own eid instead of being reloaded.
                val oldestMessage = dbHandler.getOldestMessage()
                if (oldestMessage?.eid == parentMessageEid) {
                    dbHandler.removeMessage(messageEid)
                } else {
                    loadMessage(parentMessageEid, networkEid, containerEid)
                }
            }
            "pin" -> loadPinnedMessages(networkEid)
            "delete" -> try {
                // A message missing from the DB makes this throw; such events are ignored
                val message = dbHandler.getMessage(messageEid)!!

                val messageType = MessageModel.Type.fromLegacy(message.messageType)

                // Any exception from the lookup, the type conversion or the deletion is caught and
                // discarded, so it never reaches the logger.
                deleteMessageUseCaseRx.execute(networkEid, messageEid, messageType, true)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Refreshes the network's whole pinned list rather than the single message named in the event.
     */
    private suspend fun loadPinnedMessages(networkEid: String) {
        loadPinnedMessagesUseCase.execute(networkEid)
    }

    // The message joins the watched timeline: a new update is shown there
    private fun loadMessage(messageEid: String, networkEid: String, containerEid: String) {
        // Both callbacks passed are no-ops, so handleEvent gets no result back from this request.
        messageRepository.getMessageDetails(
            networkEid,
            messageEid,
            setOf(containerEid),
            0,
            MessageRepository.MessageEmbedFlag.FULL_MESSAGE,
            CacheOptions.UPDATE_ONLY,
            { _, _ -> },
            {}
        )
    }
}
