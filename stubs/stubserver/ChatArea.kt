// Stands in for the Vallelix server's conversation endpoints that the native chat settings use (state in memory).
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

internal class ChatArea(private val s: StubServer) : Area {

    class Conversation(val eid: String, val networkEid: String, val participants: MutableList<String>, var title: String,
                       var iconEid: String?, val started: Instant, var lastUpdated: Instant) {
        val isGroup get() = participants.size > 2
    }

    private val conversations = LinkedHashMap<String, Conversation>()

    /** Seeds a conversation of [participantEids] (the first is its creator); more than two participants make a group chat. */
    fun addConversation(networkEid: String, participantEids: List<String>, title: String = ""): String = synchronized(s.lock) {
        require(participantEids.distinct().size >= 2) { "A conversation has at least two participants" }
        val now = Instant.now()
        s.newEid().also { conversations[it] = Conversation(it, networkEid, participantEids.distinct().toMutableList(), title, null, now, now) }
    }

    fun conversation(eid: String): Conversation? = synchronized(s.lock) { conversations[eid] }

    override val routes = listOf(
        StubServer.Route("POST", "networks/{}/conversations", true) { c ->
            val network = s.member(c).first
            val body = body(c)
            val others = body?.getAsJsonArray("participants")?.mapNotNull { it.asJsonObject.get("EID")?.asString }.orEmpty()
            if (others.isEmpty() || others.any { (network.eid to it) !in s.memberships }) {
                return@Route apiError(400, Code.INVALID_REQUEST, "participants must be members of the network")
            }
            val eid = addConversation(network.eid, listOf(c.me.eid) + others, body?.get("title")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
            Reply(201, conversationJson(conversations.getValue(eid)))
        },
        StubServer.Route("GET", "networks/{}/conversations/{}", true) { c -> Reply(200, conversationJson(mine(c))) },
        StubServer.Route("POST", "networks/{}/conversations/{}", true) { c ->
            val conversation = mine(c)
            val body = body(c) ?: return@Route apiError(400, Code.INVALID_REQUEST, "A JSON body is required")
            body.get("title")?.takeIf { it.isJsonPrimitive }?.asString?.let { title ->
                if (!conversation.isGroup) return@Route apiError(400, Code.INVALID_REQUEST, "A one-on-one conversation has no title")
                conversation.title = title.trim()
            }
            body.getAsJsonObject("icon")?.get("EID")?.asString?.let { conversation.iconEid = it }
            conversation.lastUpdated = Instant.now()
            Reply(204)
        },
        StubServer.Route("GET", "networks/{}/conversations/{}/participants", true) { c ->
            val conversation = mine(c)
            val network = s.networks.getValue(conversation.networkEid)
            val users = conversation.participants.mapNotNull { s.users[it] }.sortedBy { "${it.firstName} ${it.lastName}".lowercase() }
            val offset = c.req.query["offset"]?.toIntOrNull() ?: 0
            val limit = c.req.query["limit"]?.toIntOrNull() ?: 20
            val page = users.drop(offset).take(limit)
            Reply(200, mapOf(
                "users" to page.map { mapOf("EID" to it.eid, "type" to "user") },
                "_embedded" to mapOf("users" to page.map { s.profileJson(it, network, s.memberships.getValue(network.eid to it.eid), false) }),
                "_pagination" to mapOf("total" to users.size, "offset" to offset, "limit" to limit),
            ))
        },
        StubServer.Route("POST", "networks/{}/conversations/{}/add-participants", true) { c ->
            val conversation = mine(c)
            val added = body(c)?.getAsJsonArray("participants")?.mapNotNull { it.asJsonObject.get("EID")?.asString }.orEmpty()
            if (added.isEmpty() || added.any { (conversation.networkEid to it) !in s.memberships }) {
                return@Route apiError(400, Code.INVALID_REQUEST, "participants must be members of the network")
            }
            added.filter { it !in conversation.participants }.forEach { conversation.participants += it }
            conversation.lastUpdated = Instant.now()
            Reply(204)
        },
    )

    /** The conversation of the call's second argument, if the caller takes part in it; 404 otherwise. */
    private fun mine(c: StubServer.Call): Conversation {
        val network = s.member(c).first
        return conversations[c.args[1]]?.takeIf { it.networkEid == network.eid && c.me.eid in it.participants }
            ?: throw Refusal(apiError(404, Code.NOT_FOUND, "Conversation ${c.args[1]} not found"))
    }

    private fun conversationJson(conversation: Conversation): Map<String, Any?> {
        val network = s.networks.getValue(conversation.networkEid)
        return mapOf(
            "EID" to conversation.eid,
            "type" to "conversation",
            "conversationType" to if (conversation.isGroup) "group" else "one-on-one",
            "started" to conversation.started.toString(),
            "lastUpdated" to conversation.lastUpdated.toString(),
            "title" to conversation.title,
            "iconThumbnailUrl" to conversation.iconEid?.let { "${s.baseUrl}networks/${network.eid}/download/$it" }.orEmpty(),
            "numUnreadMessages" to 0,
            "numParticipants" to conversation.participants.size,
            "_embedded" to mapOf("participants" to conversation.participants.mapNotNull { s.users[it] }.map {
                s.profileJson(it, network, s.memberships.getValue(network.eid to it.eid), false)
            }),
        )
    }

    private fun body(c: StubServer.Call): JsonObject? = runCatching { JsonParser.parseString(c.req.body).asJsonObject }.getOrNull()
}
