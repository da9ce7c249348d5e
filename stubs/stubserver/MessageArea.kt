// Stands in for the Vallelix server's message writing: posting updates and comments, editing with an edit history,
// the likers and the recipients of a message, reporting a message and the link preview (urls/meta). The messages themselves live in StreamArea.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URI
import java.time.Instant

internal class MessageArea(private val s: StubServer) : Area {

    /** One former text of a message, as it read until [until]. */
    class Version(val body: String, val until: Instant)

    val history = LinkedHashMap<String, MutableList<Version>>()
    val attachments = LinkedHashMap<String, List<String>>()
    val reports = LinkedHashMap<String, MutableSet<String>>()   // message eid -> reporting users

    private fun streamRoute(method: String, pattern: String) =
        s.stream.routes.first { it.method == method && it.match(pattern.split('/')) != null }

    override val routes = listOf(
        StubServer.Route("POST", "networks/{}/messages", true, ::create),
        StubServer.Route("POST", "networks/{}/messages/{}", true, ::edit),
        StubServer.Route("GET", "networks/{}/messages/{}/history", true, ::editHistory),
        StubServer.Route("GET", "networks/{}/messages/{}/likers", true) { c ->
            val network = s.member(c).first
            val likers = message(c).likers.mapNotNull { s.users[it] }.sortedBy { "${it.firstName} ${it.lastName}".lowercase() }
            val offset = c.req.query["offset"]?.toIntOrNull() ?: 0
            val limit = c.req.query["limit"]?.toIntOrNull() ?: 20
            Reply(200, mapOf("_embedded" to mapOf("users" to likers.drop(offset).take(limit)
                .map { s.profileJson(it, network, s.memberships.getValue(network.eid to it.eid), false) }),
                "_pagination" to mapOf("total" to likers.size, "offset" to offset, "limit" to limit)))
        },
        StubServer.Route("GET", "networks/{}/messages/{}/recipients", true) { c ->
            val offset = c.req.query["offset"]?.toIntOrNull() ?: 0
            val limit = c.req.query["limit"]?.toIntOrNull() ?: 20
            Reply(200, mapOf("_embedded" to mapOf("recipients" to listOfNotNull(s.stream.recipientJson(message(c))).drop(offset).take(limit))))
        },
        StubServer.Route("POST", "networks/{}/messages/{}/report", true) { c ->
            val msg = message(c)
            if (msg.authorEid == c.me.eid) return@Route apiError(400, Code.INVALID_REQUEST, "You can't report your own message")
            reports.getOrPut(msg.eid) { LinkedHashSet() } += c.me.eid
            Reply(204)
        },
        StubServer.Route("GET", "urls/meta", true) { c ->
            val url = c.req.query["url"] ?: return@Route apiError(400, Code.INVALID_REQUEST, "url is required")
            val uri = runCatching { URI(if (url.startsWith("www.")) "https://$url" else url) }.getOrNull()
            val host = uri?.host ?: return@Route apiError(400, Code.INVALID_REQUEST, "Not a URL: $url")
            Reply(200, mapOf(
                "url" to url, "desktopThumbnailUrl" to "",
                "metadata" to mapOf("type" to "link", "url" to url, "title" to host.removePrefix("www."),
                    "providerName" to host.removePrefix("www."), "providerUrl" to "${uri.scheme}://$host"),
            ))
        },
    )

    private fun message(c: StubServer.Call): StreamArea.Msg {
        val network = s.member(c).first
        return s.stream.messages[c.args[1]]?.takeIf { it.networkEid == network.eid && it.deletedBy == null }
            ?: throw Refusal(apiError(404, Code.NOT_FOUND, "No message ${c.args[1]}"))
    }

    /** POST N/messages/: an update to the network, a group or a user, or a comment on [parent]. */
    private fun create(c: StubServer.Call): Reply {
        val network = s.member(c).first
        val req = JsonParser.parseString(c.req.body.ifBlank { "{}" }).asJsonObject
        val files = listOf("attachments", "images", "videos", "files").flatMap { key ->
            req.getAsJsonArray(key)?.map { it.asJsonObject.get("EID").asString }.orEmpty()
        }
        val body = req.get("body")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        if (body.isBlank() && files.isEmpty()) return apiError(400, Code.INVALID_REQUEST, "A message needs a text or an attachment")
        val type = req.get("messageType")?.asString ?: "update"
        val recipient = req.getAsJsonObject("recipient") ?: req.getAsJsonArray("recipients")?.firstOrNull()?.asJsonObject
        // The app's composer addresses a comment to its message as a recipient of type "message".
        val parent = req.getAsJsonObject("parent")?.get("EID")?.asString
            ?: recipient?.takeIf { it.get("type")?.asString == "message" }?.get("EID")?.asString
        if (parent != null) {
            val parentMsg = s.stream.messages[parent]?.takeIf { it.networkEid == network.eid && it.deletedBy == null }
                ?: return apiError(404, Code.NOT_FOUND, "No message $parent")
            if (parentMsg.locked || !parentMsg.commentable) return apiError(403, Code.INVALID_REQUEST, "Comments are closed")
        }
        val thread = threadOf(recipient?.takeIf { parent == null }, network)
        val eid = s.stream.addMessage(network.eid, c.me.eid, body, if (parent != null) "comment" else type,
            req.get("title")?.takeIf { !it.isJsonNull }?.asString, thread, parent)
        s.stream.messages.getValue(eid).commentable = req.get("commentable")?.asBoolean ?: true
        if (files.isNotEmpty()) attachments[eid] = files
        return Reply(201, mapOf("EID" to eid, "data" to null))
    }

    private fun threadOf(recipient: JsonObject?, network: StubServer.Network): String? {
        val eid = recipient?.get("EID")?.asString ?: return null
        return if (eid == network.eid || recipient.get("type")?.asString == "network") null else eid
    }

    /** An edit of the text keeps the former text in the message's history; locking etc. go to the stream as they are. */
    private fun edit(c: StubServer.Call): Reply {
        val msg = message(c)
        val before = msg.body
        val reply = streamRoute("POST", "networks/x/messages/x").handle(c)
        if (reply.status in 200..299 && msg.body != before) {
            history.getOrPut(msg.eid) { mutableListOf() } += Version(before, msg.lastEdited ?: Instant.now())
        }
        return reply
    }

    /** GET N/messages/M/history: every text the message had, the first one first, the current one last. */
    private fun editHistory(c: StubServer.Call): Reply {
        val msg = message(c)
        val current = s.stream.json(msg, c.me.eid)
        var created = msg.created
        val versions = history[msg.eid].orEmpty().map { version ->
            (current + mapOf("body" to version.body, "created" to created.toString(), "lastEdited" to null))
                .also { created = version.until }
        }
        val last = current + mapOf("created" to created.toString())
        return Reply(200, mapOf("_embedded" to mapOf("messages" to versions + last), "_pagination" to mapOf("total" to versions.size + 1)))
    }
}
