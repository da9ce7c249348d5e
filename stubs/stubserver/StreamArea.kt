// Stands in for the Vallelix server's stream: the messages of the network / group / user timelines (paged), one message,
// the pinned messages and pinning, the postable types, likes, subscriptions, locks, deletion, and the timeline channels.
package stubserver

import com.google.gson.JsonParser
import java.time.Instant
import java.time.OffsetDateTime

internal class StreamArea(private val s: StubServer) : Area {

    /** A message; [thread] the group or user whose timeline holds it (null: the network's); [parentEid] set for a comment. */
    class Msg(
        val eid: String, val networkEid: String, val authorEid: String, val messageType: String, var body: String,
        val title: String?, val created: Instant, val thread: String?, val parentEid: String?,
    ) {
        val likers = LinkedHashSet<String>()
        val subscribers = LinkedHashSet<String>()
        val readers = LinkedHashSet<String>()
        var locked = false
        var commentable = true
        var pinnerEid: String? = null
        var pinnedUntil: String? = null
        var lastEdited: Instant? = null
        var deletedBy: String? = null
    }

    val messages = LinkedHashMap<String, Msg>()
    private var clock = 0L

    /** Seeds a message (update by default) as [authorEid] wrote it; in a group's or user's timeline when [thread] is set. */
    fun addMessage(networkEid: String, authorEid: String, text: String, messageType: String = "update", title: String? = null,
                   thread: String? = null, parentEid: String? = null, created: Instant? = null): String = synchronized(s.lock) {
        val eid = s.newEid()
        messages[eid] = Msg(eid, networkEid, authorEid, messageType, text, title, created ?: nextCreated(), thread, parentEid)
            .also { it.subscribers += authorEid }
        publish(messages.getValue(eid), "create")
        eid
    }

    /** Another user pins a message (as the web app does). */
    fun pin(messageEid: String, pinnerEid: String, until: String? = null) = synchronized(s.lock) {
        messages.getValue(messageEid).also { it.pinnerEid = pinnerEid; it.pinnedUntil = until; publish(it, "pin") }
    }

    fun like(messageEid: String, userEid: String) = synchronized(s.lock) {
        messages.getValue(messageEid).also { it.likers += userEid; publish(it, "like") }
    }

    private fun nextCreated(): Instant = Instant.now().plusMillis(++clock)

    override val routes = listOf(
        StubServer.Route("GET", "networks/{}/messages", true, ::list),
        StubServer.Route("GET", "networks/{}/messages/{}", true) { c -> Reply(200, json(visible(c), c.me.eid)) },
        StubServer.Route("POST", "networks/{}/messages/{}", true, ::changeSettings),
        StubServer.Route("DELETE", "networks/{}/messages/{}", true, ::delete),
        StubServer.Route("POST", "networks/{}/messages/{}/like", true) { c -> toggle(c, "like") { it.likers += c.me.eid } },
        StubServer.Route("POST", "networks/{}/messages/{}/unlike", true) { c -> toggle(c, "unlike") { it.likers -= c.me.eid } },
        StubServer.Route("POST", "networks/{}/messages/{}/subscribe", true) { c -> toggle(c, null) { it.subscribers += c.me.eid } },
        StubServer.Route("POST", "networks/{}/messages/{}/unsubscribe", true) { c -> toggle(c, null) { it.subscribers -= c.me.eid } },
        StubServer.Route("POST", "networks/{}/messages/{}/read", true) { c -> toggle(c, null) { it.readers += c.me.eid } },
        StubServer.Route("POST", "networks/{}/messages/{}/markread", true) { c -> toggle(c, null) { it.readers += c.me.eid } },
        StubServer.Route("GET", "networks/{}/messages/{}/translation", true) { c ->
            val msg = visible(c)
            // The stand-in's "translation": the text marked as translated into the user's language.
            Reply(200, mapOf("EID" to msg.eid, "translations" to mapOf(
                "label" to "Translated from the original", "body" to "[translated] ${msg.body}", "title" to msg.title?.let { "[translated] $it" },
            )))
        },
        StubServer.Route("GET", "networks/{}/pinned-messages", true) { c ->
            val network = s.member(c).first
            val thread = c.req.query["thread"]
            val pinned = messages.values.filter { it.networkEid == network.eid && it.thread == thread && it.pinnerEid != null && it.deletedBy == null }
                .sortedByDescending { it.created }
            Reply(200, mapOf("_embedded" to mapOf("messages" to pinned.map { json(it, c.me.eid) })))
        },
        StubServer.Route("POST", "networks/{}/pin", true) { c -> pin(c, true) },
        StubServer.Route("POST", "networks/{}/unpin", true) { c -> pin(c, false) },
        StubServer.Route("GET", "networks/{}/postable-types", true) { c ->
            val network = s.member(c).first
            Reply(200, mapOf("messageTypes" to postableTypes(network)))
        },
        StubServer.Route("GET", "networks/{}/groups/{}/postable-types", true) { c ->
            val network = s.member(c).first
            if (s.people.groups[c.args[1]]?.networkEid != network.eid) return@Route apiError(404, Code.NOT_FOUND, "No group ${c.args[1]}")
            Reply(200, mapOf("messageTypes" to postableTypes(network)))
        },
        StubServer.Route("GET", "networks/{}/users/{}/postable-types", true) { c ->
            val network = s.member(c).first
            // Only on the own timeline the user posts updates; on another's he can start a chat (not a message type).
            Reply(200, mapOf("messageTypes" to if (c.args[1] == c.me.eid) listOf("update") else emptyList()))
        },
    )

    internal fun postableTypes(network: StubServer.Network) = buildList {
        if (network.permissions.isEmpty() || "post_message" in network.permissions) add("update")
        if ("post_poll" in network.permissions) add("poll")
        if ("post_news" in network.permissions) add("news")
    }

    /** GET N/messages/: a folder's files, a message's comments (parent), a type's messages, or a timeline (thread), newest first. */
    private fun list(c: StubServer.Call): Reply {
        if (c.req.query.containsKey("parent_folder")) return s.people.folderMessages(c)
        val network = s.member(c).first
        val q = c.req.query
        val before = q["date_before"]?.let { OffsetDateTime.parse(it).toInstant() }
        val limit = q["limit"]?.toIntOrNull() ?: 20
        val offset = q["offset"]?.toIntOrNull() ?: 0
        val parent = q["parent"]
        val candidates = messages.values.filter { m ->
            m.networkEid == network.eid && m.deletedBy == null && (before == null || m.created.isBefore(before)) &&
                when {
                    parent != null -> m.parentEid == parent
                    q["type"] != null -> m.parentEid == null && m.messageType == q["type"]
                    else -> m.parentEid == null && m.thread == q["thread"]
                }
        }
        val isTimeline = parent == null && q["type"] == null
        // A timeline's pinned messages come on top of its first page (and not again further down).
        val pinnedOnTop = if (isTimeline && before == null) candidates.filter { it.pinnerEid != null }.sortedByDescending { it.created } else emptyList()
        val sorted = if (parent != null) candidates.sortedBy { it.created }
        else pinnedOnTop + candidates.filter { !isTimeline || it.pinnerEid == null }.sortedByDescending { it.created }
        return Reply(200, mapOf(
            "_embedded" to mapOf("messages" to sorted.drop(offset).take(limit + pinnedOnTop.size).map { json(it, c.me.eid) }),
            "_pagination" to mapOf("total" to sorted.size, "offset" to offset, "limit" to limit),
        ))
    }

    private fun visible(c: StubServer.Call): Msg {
        val network = s.member(c).first
        return messages[c.args[1]]?.takeIf { it.networkEid == network.eid && it.deletedBy == null }
            ?: throw Refusal(apiError(404, Code.NOT_FOUND, "No message ${c.args[1]}"))
    }

    private fun toggle(c: StubServer.Call, event: String?, change: (Msg) -> Unit): Reply {
        val msg = visible(c)
        if (event != null && msg.locked) return apiError(403, Code.INVALID_REQUEST, "The message is locked")
        change(msg)
        event?.let { publish(msg, it) }
        return Reply(204)
    }

    /** POST N/messages/M/ with locked / commentable (author or admin) or a JSON edit of the body (author). */
    private fun changeSettings(c: StubServer.Call): Reply {
        val msg = visible(c)
        if (msg.authorEid != c.me.eid) return apiError(403, Code.INVALID_REQUEST, "Only the author can change the message")
        c.req.form["locked"]?.let { msg.locked = it == "true" }
        c.req.form["commentable"]?.let { msg.commentable = it == "true" }
        if (c.req.form.isEmpty() && c.req.body.isNotBlank()) {
            JsonParser.parseString(c.req.body).asJsonObject.get("body")?.asString?.let { msg.body = it; msg.lastEdited = Instant.now() }
        }
        publish(msg, "update")
        return Reply(200, json(msg, c.me.eid))
    }

    private fun delete(c: StubServer.Call): Reply {
        val msg = visible(c)
        if (msg.authorEid != c.me.eid) return apiError(403, Code.INVALID_REQUEST, "Only the author can delete the message")
        msg.deletedBy = "author"
        publish(msg, "delete")
        return Reply(204)
    }

    private fun pin(c: StubServer.Call, pin: Boolean): Reply {
        val network = s.member(c).first
        val request = JsonParser.parseString(c.req.body).asJsonObject
        val msg = messages[request.get("messageEID")?.asString]?.takeIf { it.networkEid == network.eid && it.deletedBy == null }
            ?: return apiError(404, Code.NOT_FOUND, "No such message")
        if (pin) {
            msg.pinnerEid = c.me.eid
            msg.pinnedUntil = request.get("until")?.takeIf { !it.isJsonNull }?.asString
        } else {
            msg.pinnerEid = null
            msg.pinnedUntil = null
        }
        publish(msg, if (pin) "pin" else "unpin")
        return Reply(204)
    }

    private fun permissions(msg: Msg, userEid: String) = buildList {
        add("like")
        if (msg.authorEid == userEid) addAll(listOf("edit", "delete"))
    }.joinToString(",")

    /** Whom the message was sent to: the group or user whose timeline holds it, else the network. */
    fun recipientJson(msg: Msg): Map<String, Any?>? {
        val network = s.networks.getValue(msg.networkEid)
        val group = msg.thread?.let { s.people.groups[it] }
        return when {
            group != null -> mapOf("EID" to group.eid, "type" to "group", "name" to group.name)
            msg.thread != null -> s.users[msg.thread]?.let { mapOf("EID" to it.eid, "type" to "user", "fullName" to "${it.firstName} ${it.lastName}") }
            else -> mapOf("EID" to network.eid, "type" to "network", "name" to network.name)
        }
    }

    fun json(msg: Msg, userEid: String): Map<String, Any?> {
        val network = s.networks.getValue(msg.networkEid)
        val author = s.users[msg.authorEid]
        val recipient = recipientJson(msg)
        return mapOf(
            "EID" to msg.eid,
            "type" to "message",
            "messageType" to msg.messageType,
            "parentEID" to msg.parentEid,
            "body" to msg.body,
            "title" to msg.title,
            "created" to msg.created.toString(),
            "lastEdited" to msg.lastEdited?.toString(),
            "locked" to msg.locked,
            "commentable" to msg.commentable,
            "deletedBy" to msg.deletedBy,
            "numLikes" to msg.likers.size,
            "numComments" to messages.values.count { it.parentEid == msg.eid && it.deletedBy == null },
            "numReaders" to msg.readers.size,
            "numRecipients" to 1,
            "pinned" to msg.pinnerEid?.let { mapOf("until" to msg.pinnedUntil) },
            "_user" to mapOf(
                "hasLiked" to (userEid in msg.likers),
                "subscribed" to (userEid in msg.subscribers),
                "read" to (userEid in msg.readers),
                "permissions" to permissions(msg, userEid),
            ),
            "_embedded" to mapOf(
                "author" to author?.let { s.profileJson(it, network, s.memberships.getValue(network.eid to it.eid), false) },
                "recipients" to listOfNotNull(recipient),
                "files" to s.message.attachments[msg.eid].orEmpty().mapNotNull { s.people.uploads[it] }.map { s.people.fileMessageJson(it) },
                "pinner" to msg.pinnerEid?.let { s.users[it] }?.let { s.profileJson(it, network, s.memberships.getValue(network.eid to it.eid), false) },
            ),
        )
    }

    /** Tells the apps that watch the message's timeline what happened to it. */
    private fun publish(msg: Msg, event: String) {
        val channel = when {
            msg.thread == null -> "network_timeline:${msg.networkEid}"
            s.people.groups.containsKey(msg.thread) -> "group_timeline:${msg.thread}:${msg.networkEid}"
            else -> "user_timeline:${msg.thread}:${msg.networkEid}"
        }
        s.socketHub.publish(channel, mapOf("event" to event, "message" to msg.eid, "parent" to (msg.parentEid ?: msg.eid)))
    }
}
