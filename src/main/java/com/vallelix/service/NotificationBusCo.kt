package com.vallelix.service

import javax.inject.Inject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import org.json.JSONObject

/**
 * [NotificationBusCo] abstracts a communication layer between [com.vallelix.service.NotificationBus] and the code
 * observing updates from a particular channel through coroutines.
 * */
class NotificationBusCo @Inject constructor(private val notificationBus: NotificationBus) {

    /**
     * One listener per consumerId, kept so unsubscribe hands the bus the same instance subscribe
     * registered.
     */
    private val listenersMap: ConcurrentHashMap<Long, NotificationBus.ChannelListener> = ConcurrentHashMap()

    /**
     * Holds up to 64 pending events. tryEmit drops an event rather than suspend when full, and
     * late collectors get no replay.
     */
    private val sharedFlow = MutableSharedFlow<Pair<String, JSONObject>>(extraBufferCapacity = 64)

    fun subscribe(consumer: ChannelConsumer) {
        if (!listenersMap.containsKey(consumer.consumerId)) {
            val channelListener = NotificationBus.ChannelListener { data -> sharedFlow.tryEmit(Pair(consumer.channel, data)) }
            listenersMap[consumer.consumerId] = channelListener
        }

        // Runs even when the listener was reused, registering the same instance again.
        listenersMap[consumer.consumerId]?.let { notificationBus.subscribe(consumer.channel, it) }
    }

    fun unsubscribe(consumer: ChannelConsumer) {
        listenersMap[consumer.consumerId]?.let { notificationBus.unsubscribe(consumer.channel, it) }
    }

    fun observe(consumer: ChannelConsumer): Flow<Pair<String, JSONObject>> {
        // Matches on channel only, so observers see events from every consumer of that channel.
        return sharedFlow.asSharedFlow().filter { it.first == consumer.channel }
    }

    /**
     * A [ChannelConsumer] represents a single consumer of a [channel].
     *
     * The consumerId is used to register listeners and unregister them.
     *
     * @param channel, the name of the channel to subscribe to.
     */
    class ChannelConsumer(val channel: String) {
        companion object {
            private val counter = AtomicLong(1)
            fun getNextId(): Long = counter.getAndIncrement()
        }
        var consumerId = getNextId()
            private set
    }
}
