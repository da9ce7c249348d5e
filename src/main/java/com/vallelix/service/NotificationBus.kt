package com.vallelix.service

import javax.inject.Inject
import javax.inject.Singleton
import android.os.Handler
import android.os.Looper
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.util.SharedStorageUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

/**
 * Hands the realtime messages of [EmitterSocket] to the listeners of their channel, on the main thread.
 * The socket is opened, with the user's access token, when a channel gets its first listener.
 */
@Singleton
class NotificationBus @Inject constructor(
    private val emitterSocket: EmitterSocket,
    private val sharedStorageUtils: SharedStorageUtils
) {
    fun interface ChannelListener {
        fun onNotification(data: JSONObject)
    }

    private val listeners = ConcurrentHashMap<String, CopyOnWriteArraySet<ChannelListener>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        emitterSocket.messageListener = EmitterSocket.MessageListener { channel, data ->
            mainHandler.post { listeners[channel]?.forEach { it.onNotification(data) } }
        }
    }

    /** Adds [listener] to [channel]; the socket subscribes to a channel once and is opened if it is not. */
    fun subscribe(channel: String, listener: ChannelListener) {
        synchronized(listeners) {
            listeners.getOrPut(channel) { CopyOnWriteArraySet() }.add(listener)
            emitterSocket.subscribe(channel)
        }
        emitterSocket.connect { sharedStorageUtils.validAccessToken }
    }

    fun unsubscribe(channel: String, listener: ChannelListener) {
        synchronized(listeners) {
            val channelListeners = listeners[channel] ?: return
            channelListeners.remove(listener)
            if (channelListeners.isEmpty()) {
                listeners.remove(channel)
                emitterSocket.unsubscribe(channel)
            }
        }
    }

    fun unsubscribeAll() {
        synchronized(listeners) {
            listeners.keys.forEach { emitterSocket.unsubscribe(it) }
            listeners.clear()
        }
    }
}
