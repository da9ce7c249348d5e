package com.vallelix.service

import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/**
 * [NotificationBusRx] abstracts a communication layer between [com.vallelix.service.NotificationBus] and the code
 * observing updates from a particular channel through RX observables.
 * */
class NotificationBusRx @Inject constructor(private val notificationBus: NotificationBus) {

    /**
     * One listener per consumerId, kept so unsubscribe hands the bus the same instance subscribe
     * registered.
     */
    private val listenersMap: ConcurrentHashMap<Long, NotificationBus.ChannelListener> = ConcurrentHashMap()

    /**
     * PublishSubject keeps nothing, so observers see only events emitted after they subscribe.
     */
    private val emitterPublishSubject: PublishSubject<Pair<String, JSONObject>> = PublishSubject.create()

    fun subscribe(consumer: ChannelConsumer) {
        if (!listenersMap.containsKey(consumer.consumerId)) {
            val channelListener = NotificationBus.ChannelListener { data ->
                emitterPublishSubject.onNext(Pair(consumer.channel, data))
            }
            listenersMap[consumer.consumerId] = channelListener
        }

        // Runs even when the listener was reused, registering the same instance again.
        listenersMap[consumer.consumerId]?.let { notificationBus.subscribe(consumer.channel, it) }
    }

    fun unsubscribe(consumer: ChannelConsumer) {
        // Leaves the listener in the map, so a later subscribe reuses it.
        listenersMap[consumer.consumerId]?.let { notificationBus.unsubscribe(consumer.channel, it) }
    }

    fun observe(consumer: ChannelConsumer): Observable<Pair<String, JSONObject>> {
        // Matches on channel only, so observers see events from every consumer of that channel.
        return emitterPublishSubject.filter { it.first == consumer.channel }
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
