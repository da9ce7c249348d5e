package com.vallelix.service.emitter

import com.vallelix.util.Logger
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's realtime connection to the Vallelix emitter: one WebSocket to [url], opened with the user's access
 * token (`Authorization: Bearer`). JSON text frames:
 * - client -> server: `{"type":"subscribe","channel":c}`, `{"type":"unsubscribe","channel":c}`,
 *   `{"type":"emit","name":n,"data":{..}}`
 * - server -> client: `{"type":"connected","connectionId":id}`, `{"type":"message","channel":c,"data":{..}}`,
 *   `{"type":"error","message":m}`
 * Subscribed channels are sent again after every (re)connect; a dropped connection is retried with a growing delay.
 */
class EmitterSocket(
    private val url: String,
    private val client: OkHttpClient,
    private val reconnectDelayMillis: Long = 1_000,
    private val maxReconnectDelayMillis: Long = 30_000
) {
    enum class Status { DISCONNECTED, CONNECTING, CONNECTED, RECONNECTING }

    /** Told about a change to the status it was registered for; it reads [getStatus]. */
    fun interface StatusListener {
        fun onStatusChange()
    }

    fun interface MessageListener {
        fun onMessage(channel: String, data: JSONObject)
    }

    private val statusListeners = Status.entries.associateWith { CopyOnWriteArraySet<StatusListener>() }
    private val channels = LinkedHashSet<String>()
    private val scheduler = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "emitter-reconnect").apply { isDaemon = true }
    }

    private var webSocket: WebSocket? = null
    private var tokenProvider: (() -> String?)? = null
    private var reconnect: ScheduledFuture<*>? = null
    private var nextDelay = reconnectDelayMillis

    /** Receives every channel message; set by [com.vallelix.service.NotificationBus]. */
    @Volatile
    var messageListener: MessageListener? = null

    @Volatile
    var status: Status = Status.DISCONNECTED
        private set

    /** Id the server gave this connection; null while not connected. */
    @Volatile
    var connectionId: String? = null
        private set

    fun addStatusListener(status: Status, listener: StatusListener) {
        statusListeners.getValue(status).add(listener)
    }

    fun removeStatusListener(status: Status, listener: StatusListener) {
        statusListeners.getValue(status).remove(listener)
    }

    /**
     * Opens the connection unless it is open or being opened. [accessToken] is asked again on every reconnect;
     * without a token the socket stays disconnected.
     */
    fun connect(accessToken: () -> String?) {
        synchronized(this) {
            tokenProvider = accessToken
            if (webSocket != null || reconnect != null) return
        }
        open(Status.CONNECTING)
    }

    fun disconnect() {
        val socket: WebSocket?
        val changed = synchronized(this) {
            tokenProvider = null
            reconnect?.cancel(false)
            reconnect = null
            nextDelay = reconnectDelayMillis
            socket = webSocket
            webSocket = null
            changeStatus(Status.DISCONNECTED, null)
        }
        socket?.close(NORMAL_CLOSURE, "disconnect")
        if (changed) notifyStatus(Status.DISCONNECTED)
    }

    fun subscribe(channel: String) {
        val socket = synchronized(this) { if (channels.add(channel)) webSocket else null }
        socket?.send(frame("subscribe").put("channel", channel).toString())
    }

    fun unsubscribe(channel: String) {
        val socket = synchronized(this) { if (channels.remove(channel)) webSocket else null }
        socket?.send(frame("unsubscribe").put("channel", channel).toString())
    }

    /** Sends an event to the server; false when there is no open connection to send it on. */
    fun emit(name: String, data: JSONObject): Boolean {
        val socket = synchronized(this) { webSocket.takeIf { status == Status.CONNECTED } } ?: return false
        return socket.send(frame("emit").put("name", name).put("data", data).toString())
    }

    private fun open(openingStatus: Status) {
        val newStatus: Status
        val changed = synchronized(this) {
            reconnect = null
            val token = tokenProvider?.invoke()
            if (token != null && webSocket == null) {
                val request = Request.Builder().url(url).header("Authorization", "Bearer $token").build()
                webSocket = client.newWebSocket(request, Listener())
            }
            newStatus = if (webSocket != null) openingStatus else Status.DISCONNECTED
            changeStatus(newStatus, null)
        }
        if (changed) notifyStatus(newStatus)
    }

    /** Drops [socket] after a failure or a close by the server, and plans the next attempt. */
    private fun scheduleReconnect(socket: WebSocket) {
        val newStatus: Status
        val changed = synchronized(this) {
            if (webSocket !== socket) return
            webSocket = null
            newStatus = if (tokenProvider == null) Status.DISCONNECTED else Status.RECONNECTING
            if (newStatus == Status.RECONNECTING) {
                reconnect = scheduler.schedule({ open(Status.RECONNECTING) }, nextDelay, TimeUnit.MILLISECONDS)
                nextDelay = minOf(nextDelay * 2, maxReconnectDelayMillis)
            }
            changeStatus(newStatus, null)
        }
        if (changed) notifyStatus(newStatus)
    }

    /** Call holding the lock; true when listeners of [newStatus] are to be told. */
    private fun changeStatus(newStatus: Status, newConnectionId: String?): Boolean {
        connectionId = newConnectionId
        return (status != newStatus).also { status = newStatus }
    }

    private fun notifyStatus(newStatus: Status) {
        statusListeners.getValue(newStatus).forEach { it.onStatusChange() }
    }

    private fun isCurrent(socket: WebSocket) = synchronized(this) { webSocket === socket }

    private fun frame(type: String) = JSONObject().put("type", type)

    private inner class Listener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!isCurrent(webSocket)) return
            try {
                val message = JSONObject(text)
                when (message.getString("type")) {
                    "connected" -> onConnected(webSocket, message.getString("connectionId"))
                    "message" -> messageListener?.onMessage(message.getString("channel"), message.getJSONObject("data"))
                    "error" -> Logger.reportWarning(TAG, "Emitter error: ${message.optString("message")}", null)
                    else -> Logger.debug(TAG, "Ignoring emitter frame of type ${message.getString("type")}")
                }
            } catch (e: JSONException) {
                Logger.reportWarning(TAG, "Unexpected frame from emitter: $text", e)
            }
        }

        private fun onConnected(webSocket: WebSocket, id: String) {
            val changed = synchronized(this@EmitterSocket) {
                if (this@EmitterSocket.webSocket !== webSocket) return
                nextDelay = reconnectDelayMillis
                channels.forEach { webSocket.send(frame("subscribe").put("channel", it).toString()) }
                changeStatus(Status.CONNECTED, id)
            }
            if (changed) notifyStatus(Status.CONNECTED)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(NORMAL_CLOSURE, null)
            scheduleReconnect(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!isCurrent(webSocket)) return
            Logger.reportWarning(TAG, "Emitter connection failed" + (response?.let { " (HTTP ${it.code})" } ?: ""), t)
            scheduleReconnect(webSocket)
        }
    }

    companion object {
        private const val TAG = "EmitterSocket"
        private const val NORMAL_CLOSURE = 1000
    }
}
