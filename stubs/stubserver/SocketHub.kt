/*
 * Stand-in for the Vallelix realtime emitter (the server side of com.vallelix.service.emitter.EmitterSocket).
 * A minimal WebSocket server (RFC 6455: handshake, masked client frames, text/ping/close) on 127.0.0.1, any free
 * port. A client connects with "Authorization: Bearer <access token>"; [userForToken] (given by StubServer) tells
 * whose token it is, and a bad token gets 401. JSON text frames:
 *   client -> hub: {"type":"subscribe","channel":c} {"type":"unsubscribe","channel":c} {"type":"emit","name":n,"data":{..}}
 *   hub -> client: {"type":"connected","connectionId":id} {"type":"message","channel":c,"data":{..}} {"type":"error","message":m}
 */
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class SocketHub(private val userForToken: (String) -> String?) {
    /** An event a client sent with {"type":"emit"}. */
    data class Emit(val connectionId: String, val userEid: String, val name: String, val data: Map<String, Any?>)

    private class Connection(val id: String, val userEid: String, val socket: Socket) {
        val channels = CopyOnWriteArraySet<String>()
        private val out: OutputStream = socket.getOutputStream()

        fun send(opcode: Int, payload: ByteArray) = synchronized(this) {
            out.write(0x80 or opcode)
            when {
                payload.size < 126 -> out.write(payload.size)
                payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(payload)
            out.flush()
        }

        fun sendText(text: String) = send(OP_TEXT, text.toByteArray(Charsets.UTF_8))
    }

    private val gson = GsonBuilder().serializeNulls().create()
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val connections = CopyOnWriteArrayList<Connection>()
    private val emits = CopyOnWriteArrayList<Emit>()

    val url: String = "ws://127.0.0.1:${server.localPort}/"

    init {
        thread("socket-hub") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: SocketException) { break }
                thread("socket-hub-connection") { serve(socket) }
            }
        }
    }

    /** Sends [data] on [channel] to every connection subscribed to it; returns how many got it. */
    fun publish(channel: String, data: Map<String, Any?>): Int {
        val frame = gson.toJson(mapOf("type" to "message", "channel" to channel, "data" to data))
        return connections.filter { channel in it.channels }.count { connection ->
            try { connection.sendText(frame); true } catch (e: IOException) { drop(connection); false }
        }
    }

    /** User eids of the connections subscribed to [channel] now. */
    fun subscribers(channel: String): List<String> = connections.filter { channel in it.channels }.map { it.userEid }

    /** Every emit received so far, in order. */
    fun emits(): List<Emit> = emits.toList()

    fun stop() {
        server.close()
        connections.forEach { drop(it) }
    }

    private fun serve(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val connection = try {
            handshake(socket, input) ?: return socket.close()
        } catch (e: IOException) {
            return socket.close()
        }
        connections += connection
        try {
            connection.sendText(gson.toJson(mapOf("type" to "connected", "connectionId" to connection.id)))
            val message = ByteArrayOutputStream()
            while (true) {
                val b0 = input.readByte()
                val b1 = input.readByte()
                var length = (b1 and 0x7f).toLong()
                if (length == 126L) length = ((input.readByte() shl 8) or input.readByte()).toLong()
                else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.readByte().toLong() }
                if (b1 and 0x80 == 0) { close(connection, 1002, "Client frames must be masked"); break }
                val mask = ByteArray(4).also { input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                // The RSV bits of b0 are never looked at, and a ping or close frame is taken at
                // any length and without its FIN bit. RFC 6455 fails the connection for RSV bits
                // that no extension gave a meaning, and for a control frame over 125 bytes or
                // fragmented.
                when (val opcode = b0 and 0x0f) {
                    OP_TEXT, OP_CONTINUATION -> {
                        message.write(payload)
                        if (b0 and 0x80 != 0) handle(connection, message.toString(Charsets.UTF_8.name())).also { message.reset() }
                    }
                    OP_PING -> connection.send(OP_PONG, payload)
                    OP_PONG -> Unit
                    OP_CLOSE -> { connection.send(OP_CLOSE, payload.copyOf(minOf(payload.size, 2))); break }
                    else -> { close(connection, 1003, "Unsupported opcode $opcode"); break }
                }
            }
        } catch (e: IOException) {
            // The client went away without a close frame: the connection just ends.
        } finally {
            drop(connection)
        }
    }

    /** Reads the HTTP upgrade request; answers 101 and returns the connection, or answers an error and returns null. */
    private fun handshake(socket: Socket, input: InputStream): Connection? {
        val requestLine = input.readLine()
        val headers = generateSequence { input.readLine().takeIf { it.isNotEmpty() } }
            .mapNotNull { line -> line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().lowercase() to line.substring(it + 1).trim() } }
            .toMap()
        val key = headers["sec-websocket-key"]
        fun refuse(status: String): Connection? {
            socket.getOutputStream().write("HTTP/1.1 $status\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            return null
        }
        // Only the method, the key and the Upgrade header are checked here. RFC 6455 also has a
        // server refuse a handshake that lacks "Connection: Upgrade" or whose
        // Sec-WebSocket-Version is not 13, but this stub lets such a handshake through.
        if (!requestLine.startsWith("GET ") || key == null || !headers["upgrade"].equals("websocket", ignoreCase = true)) {
            return refuse("400 Bad Request")
        }
        val token = headers["authorization"]?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")
        val userEid = token?.let(userForToken) ?: return refuse("401 Unauthorized")
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + WEBSOCKET_GUID).toByteArray(Charsets.US_ASCII)))
        socket.getOutputStream().apply {
            write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            flush()
        }
        return Connection(UUID.randomUUID().toString(), userEid, socket)
    }

    private fun handle(connection: Connection, text: String) {
        val frame = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: RuntimeException) {
            return error(connection, "Malformed frame: $text")
        }
        val channel = frame.string("channel")
        when (frame.string("type")) {
            "subscribe" -> channel?.let { connection.channels += it } ?: error(connection, "subscribe needs a channel")
            "unsubscribe" -> channel?.let { connection.channels -= it } ?: error(connection, "unsubscribe needs a channel")
            "emit" -> {
                val name = frame.string("name") ?: return error(connection, "emit needs a name")
                val data = frame.get("data")?.takeIf { it.isJsonObject } ?: return error(connection, "emit needs an object as data")
                @Suppress("UNCHECKED_CAST")
                val emit = Emit(connection.id, connection.userEid, name, gson.fromJson(data, Map::class.java) as Map<String, Any?>)
                emits += emit
                // A user's presence is announced to everyone of his network
                if (name == "presence") (emit.data["network"] as? String)?.let {
                    publish("presence:$it", mapOf("user" to connection.userEid, "status" to emit.data["status"]))
                }
            }
            else -> error(connection, "Unknown frame type: ${frame.get("type")}")
        }
    }

    private fun error(connection: Connection, message: String) =
        connection.sendText(gson.toJson(mapOf("type" to "error", "message" to message)))

    private fun close(connection: Connection, code: Int, reason: String) =
        connection.send(OP_CLOSE, byteArrayOf((code shr 8).toByte(), code.toByte()) + reason.toByteArray())

    private fun drop(connection: Connection) {
        connections -= connection
        try { connection.socket.close() } catch (e: IOException) { System.err.println("SocketHub: closing ${connection.id}: $e") }
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun InputStream.readByte(): Int = read().also { if (it < 0) throw EOFException() }

    private fun InputStream.readFully(bytes: ByteArray) {
        var n = 0
        while (n < bytes.size) n += read(bytes, n, bytes.size - n).also { if (it < 0) throw EOFException() }
    }

    private fun InputStream.readLine(): String {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = readByte()
            if (b == '\n'.code) return line.toString(Charsets.ISO_8859_1.name()).trimEnd('\r')
            line.write(b)
        }
    }

    private fun thread(name: String, body: () -> Unit) = Thread(body, name).apply { isDaemon = true; start() }

    private companion object {
        const val OP_CONTINUATION = 0x0
        const val OP_TEXT = 0x1
        const val OP_CLOSE = 0x8
        const val OP_PING = 0x9
        const val OP_PONG = 0xA
        const val WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}
