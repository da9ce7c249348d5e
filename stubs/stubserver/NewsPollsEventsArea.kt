// Stands in for the Vallelix server's news, polls and events: news extras (cover, read confirmation), polls (create, edit,
// vote, unvote, lock, unlock, end), events (upcoming / past lists, RSVP, cancel, reinstate, audience, reminders) and the
// default event reminders. The messages themselves live in StreamArea; this area keeps what news, polls and events add.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.ZoneOffset

internal class NewsPollsEventsArea(private val s: StubServer) : Area {

    class News(val acknowledgeable: Boolean, val headerBackgroundEid: String?, val status: String) {
        val acknowledgedBy = LinkedHashSet<String>()
    }

    class Answer(var eid: String, var title: String) {
        val voters = LinkedHashSet<String>()
    }

    class Poll(val answers: MutableList<Answer>) {
        var ended = false
    }

    class Event(var start: Instant, var end: Instant, val allDay: Boolean, val location: String?) {
        var canceled = false
        val rsvp = LinkedHashMap<String, String>()
        val reminders = LinkedHashMap<String, List<Int>>()
    }

    val news = LinkedHashMap<String, News>()
    val polls = LinkedHashMap<String, Poll>()
    val events = LinkedHashMap<String, Event>()

    /** The reminder options every network offers, in minutes before the start. */
    val reminderOptions = listOf(0, 15, 60, 1440)
    private val defaultReminders = LinkedHashMap<Pair<String, String>, List<Int>>()

    /** The reminders [userEid] gets by default for new events of the network. */
    fun defaultRemindersOf(networkEid: String, userEid: String): List<Int> = synchronized(s.lock) { defaultReminders[networkEid to userEid].orEmpty() }

    /** Seeds an event that [authorEid] organises in the network. */
    fun addEvent(networkEid: String, authorEid: String, title: String, start: Instant, end: Instant, location: String? = null,
                 text: String = ""): String = synchronized(s.lock) {
        val eid = s.stream.addMessage(networkEid, authorEid, text, "event", title)
        events[eid] = Event(start, end, false, location)
        eid
    }

    /** Seeds a published news article; [acknowledgeable] asks readers to confirm they read it. */
    fun addNews(networkEid: String, authorEid: String, title: String, text: String, acknowledgeable: Boolean = false): String =
        synchronized(s.lock) {
            val eid = s.stream.addMessage(networkEid, authorEid, text, "news", title)
            news[eid] = News(acknowledgeable, null, "published")
            eid
        }

    override val routes = listOf(
        StubServer.Route("POST", "networks/{}/messages", true, ::createMessage),
        StubServer.Route("GET", "networks/{}/messages/{}", true) { c -> enrichOne(other("GET", "networks/x/messages/x").handle(c), c) },
        StubServer.Route("GET", "networks/{}/messages", true) { c -> enrichList(other("GET", "networks/x/messages").handle(c), c) },
        StubServer.Route("POST", "networks/{}/messages/{}/markacknowledged", true) { c ->
            val n = news[message(c).eid] ?: return@Route apiError(400, Code.INVALID_REQUEST, "Not a news item")
            if (!n.acknowledgeable) return@Route apiError(400, Code.INVALID_REQUEST, "This news item asks for no confirmation")
            n.acknowledgedBy += c.me.eid
            message(c).readers += c.me.eid
            Reply(204)
        },
        StubServer.Route("POST", "networks/{}/polls", true, ::createPoll),
        StubServer.Route("GET", "networks/{}/polls/{}", true) { c -> Reply(200, json(poll(c).first, c.me.eid)) },
        StubServer.Route("POST", "networks/{}/polls/{}", true, ::editPoll),
        StubServer.Route("POST", "networks/{}/polls/{}/vote", true) { c ->
            val (msg, poll) = poll(c)
            if (poll.ended || msg.locked) return@Route apiError(403, Code.INVALID_REQUEST, "Voting is closed")
            val answer = poll.answers.firstOrNull { it.eid == c.req.form["answerEID"] }
                ?: return@Route apiError(404, Code.NOT_FOUND, "No answer ${c.req.form["answerEID"]}")
            poll.answers.forEach { it.voters -= c.me.eid }
            answer.voters += c.me.eid
            changed(msg, "vote")
        },
        StubServer.Route("POST", "networks/{}/polls/{}/unvote", true) { c ->
            val (msg, poll) = poll(c)
            if (poll.ended || msg.locked) return@Route apiError(403, Code.INVALID_REQUEST, "Voting is closed")
            poll.answers.forEach { it.voters -= c.me.eid }
            changed(msg, "vote")
        },
        StubServer.Route("POST", "networks/{}/polls/{}/lock", true) { c -> authorChange(c) { msg, _ -> msg.locked = true } },
        StubServer.Route("POST", "networks/{}/polls/{}/unlock", true) { c -> authorChange(c) { msg, _ -> msg.locked = false } },
        StubServer.Route("POST", "networks/{}/polls/{}/end", true) { c -> authorChange(c) { _, poll -> poll.ended = true } },
        StubServer.Route("GET", "networks/{}/events", true) { c -> eventList(c, past = false) },
        StubServer.Route("GET", "networks/{}/events/past", true) { c -> eventList(c, past = true) },
        StubServer.Route("POST", "networks/{}/messages/{}/rsvp", true) { c ->
            val (msg, event) = event(c)
            val status = c.req.form["status"]?.takeIf { it in listOf("yes", "no", "maybe") }
                ?: return@Route apiError(400, Code.INVALID_REQUEST, "status must be yes, no or maybe")
            if (event.canceled) return@Route apiError(403, Code.INVALID_REQUEST, "The event is cancelled")
            event.rsvp[c.me.eid] = status
            changed(msg, "rsvp")
        },
        StubServer.Route("POST", "networks/{}/messages/{}/cancel", true) { c -> organiserChange(c) { it.canceled = true } },
        StubServer.Route("POST", "networks/{}/messages/{}/reinstate", true) { c -> organiserChange(c) { it.canceled = false } },
        StubServer.Route("GET", "networks/{}/messages/{}/audience", true) { c ->
            val network = s.member(c).first
            val (_, event) = event(c)
            val wanted = c.req.query["rsvp"]
            val eids = event.rsvp.filterValues { wanted == null || it == wanted }.keys
            val offset = c.req.query["offset"]?.toIntOrNull() ?: 0
            val limit = c.req.query["limit"]?.toIntOrNull() ?: 20
            Reply(200, mapOf(
                "_embedded" to mapOf("users" to eids.drop(offset).take(limit).mapNotNull { s.users[it] }
                    .map { s.profileJson(it, network, s.memberships.getValue(network.eid to it.eid), false) }),
                "_pagination" to mapOf("total" to eids.size, "offset" to offset, "limit" to limit),
            ))
        },
        StubServer.Route("POST", "networks/{}/events/{}/reminders", true) { c ->
            val (_, event) = event(c)
            val minutes = reminders(c) ?: return@Route apiError(400, Code.INVALID_REQUEST, "Unknown reminder")
            event.reminders[c.me.eid] = minutes
            Reply(200, mapOf("data" to mapOf("reminders" to minutes.map { mapOf("minutesBefore" to it) })))
        },
        StubServer.Route("GET", "networks/{}/event-reminder-settings", true) { c ->
            val network = s.member(c).first
            val on = defaultReminders[network.eid to c.me.eid].orEmpty()
            Reply(200, mapOf("data" to reminderOptions.map { mapOf("minutesBefore" to it, "enabled" to (it in on)) }))
        },
        StubServer.Route("POST", "networks/{}/event-reminder-settings", true) { c ->
            val network = s.member(c).first
            val minutes = reminders(c) ?: return@Route apiError(400, Code.INVALID_REQUEST, "Unknown reminder")
            defaultReminders[network.eid to c.me.eid] = minutes
            Reply(200, mapOf("data" to mapOf("reminders" to minutes.map { mapOf("minutesBefore" to it) })))
        },
    )

    /** The same request as another area answers it (messages are created and listed there). */
    private fun other(method: String, pattern: String) = (s.message.routes + s.stream.routes)
        .first { it.method == method && it.match(pattern.split('/')) != null }

    private fun message(c: StubServer.Call): StreamArea.Msg {
        val network = s.member(c).first
        return s.stream.messages[c.args[1]]?.takeIf { it.networkEid == network.eid && it.deletedBy == null }
            ?: throw Refusal(apiError(404, Code.NOT_FOUND, "No message ${c.args[1]}"))
    }

    private fun poll(c: StubServer.Call): Pair<StreamArea.Msg, Poll> {
        val msg = message(c)
        return msg to (polls[msg.eid] ?: throw Refusal(apiError(404, Code.NOT_FOUND, "No poll ${msg.eid}")))
    }

    private fun event(c: StubServer.Call): Pair<StreamArea.Msg, Event> {
        val msg = message(c)
        return msg to (events[msg.eid] ?: throw Refusal(apiError(404, Code.NOT_FOUND, "No event ${msg.eid}")))
    }

    private fun changed(msg: StreamArea.Msg, event: String): Reply {
        s.socketHub.publish("network_timeline:${msg.networkEid}", mapOf("event" to event, "message" to msg.eid, "parent" to msg.eid))
        return Reply(204)
    }

    private fun authorChange(c: StubServer.Call, change: (StreamArea.Msg, Poll) -> Unit): Reply {
        val (msg, poll) = poll(c)
        if (msg.authorEid != c.me.eid) return apiError(403, Code.INVALID_REQUEST, "Only the author can do this")
        change(msg, poll)
        return changed(msg, "update")
    }

    private fun organiserChange(c: StubServer.Call, change: (Event) -> Unit): Reply {
        val (msg, event) = event(c)
        if (msg.authorEid != c.me.eid) return apiError(403, Code.INVALID_REQUEST, "Only the organiser can do this")
        change(event)
        return changed(msg, "update")
    }

    private fun reminders(c: StubServer.Call): List<Int>? {
        val minutes = JsonParser.parseString(c.req.body.ifBlank { "{}" }).asJsonObject.getAsJsonArray("reminders")
            ?.map { it.asJsonObject.get("minutesBefore").asInt }.orEmpty().distinct().sorted()
        return minutes.takeIf { reminderOptions.containsAll(it) }
    }

    /** News keeps its cover, read confirmation and status; every other message goes to the message area as it is. */
    private fun createMessage(c: StubServer.Call): Reply {
        val req = JsonParser.parseString(c.req.body.ifBlank { "{}" }).asJsonObject
        val type = req.get("messageType")?.asString
        if (type == "news" && req.get("title")?.takeIf { !it.isJsonNull }?.asString.isNullOrBlank()) {
            return apiError(400, Code.INVALID_REQUEST, "A news item needs a title")
        }
        val reply = other("POST", "networks/x/messages").handle(c)
        val eid = (reply.json as? Map<*, *>)?.get("EID") as? String ?: return reply
        if (type == "news") {
            news[eid] = News(
                acknowledgeable = req.get("acknowledgeable")?.takeIf { !it.isJsonNull }?.asBoolean ?: false,
                headerBackgroundEid = req.getAsJsonObject("headerBackground")?.get("EID")?.asString,
                status = req.get("status")?.takeIf { !it.isJsonNull }?.asString ?: "published",
            )
        }
        return reply
    }

    /** POST N/polls/: a question with 2 to 25 answers for the network or a group. */
    private fun createPoll(c: StubServer.Call): Reply {
        val network = s.member(c).first
        if (network.permissions.isNotEmpty() && "post_poll" !in network.permissions) {
            return apiError(403, Code.INVALID_REQUEST, "You may not post polls here")
        }
        val req = JsonParser.parseString(c.req.body.ifBlank { "{}" }).asJsonObject
        val (title, answers) = validPoll(req) ?: return apiError(400, Code.INVALID_REQUEST, "A poll needs a question and 2 to 25 answers")
        val recipient = req.getAsJsonObject("recipient")?.get("EID")?.asString
        val thread = recipient?.takeIf { it != network.eid }
        val eid = s.stream.addMessage(network.eid, c.me.eid, req.get("body")?.takeIf { !it.isJsonNull }?.asString.orEmpty(), "poll", title, thread)
        polls[eid] = Poll(answers.map { Answer(s.newEid(), it) }.toMutableList())
        return Reply(201, mapOf("EID" to eid, "data" to null))
    }

    private fun validPoll(req: JsonObject): Pair<String, List<String>>? {
        val title = req.get("title")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        val answers = req.getAsJsonArray("answers")?.map { it.asJsonObject.get("title").asString.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        return (title to answers).takeIf { title.isNotEmpty() && answers.size in 2..25 }
    }

    /** POST N/polls/P/: the author changes the question and the answers; kept answers (with EID) keep their votes. */
    private fun editPoll(c: StubServer.Call): Reply {
        val (msg, poll) = poll(c)
        if (msg.authorEid != c.me.eid) return apiError(403, Code.INVALID_REQUEST, "Only the author can edit the poll")
        if (poll.ended) return apiError(403, Code.INVALID_REQUEST, "The poll has ended")
        val req = JsonParser.parseString(c.req.body.ifBlank { "{}" }).asJsonObject
        validPoll(req) ?: return apiError(400, Code.INVALID_REQUEST, "A poll needs a question and 2 to 25 answers")
        val kept = req.getAsJsonArray("answers").map { it.asJsonObject }.filter { it.get("title").asString.isNotBlank() }.map { a ->
            val eid = a.get("EID")?.takeIf { !it.isJsonNull }?.asString
            (poll.answers.firstOrNull { it.eid == eid } ?: Answer(s.newEid(), "")).also { it.title = a.get("title").asString.trim() }
        }
        poll.answers.clear()
        poll.answers += kept
        val edited = s.stream.messages.getValue(msg.eid)
        edited.body = req.get("body")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        edited.lastEdited = Instant.now()
        changed(msg, "update")
        return Reply(200, mapOf("EID" to msg.eid, "data" to null))
    }

    private fun eventList(c: StubServer.Call, past: Boolean): Reply {
        val network = s.member(c).first
        val now = Instant.now()
        val limit = c.req.query["limit"]?.toIntOrNull() ?: 20
        val all = events.entries.mapNotNull { (eid, e) -> s.stream.messages[eid]?.takeIf { it.networkEid == network.eid && it.deletedBy == null }?.let { it to e } }
            .filter { (_, e) -> if (past) e.end.isBefore(now) else !e.end.isBefore(now) }
        val sorted = if (past) all.sortedByDescending { it.second.start } else all.sortedBy { it.second.start }
        val afterEid = c.req.query["last_seen_eid"]
        val from = afterEid?.let { eid -> sorted.indexOfFirst { it.first.eid == eid } + 1 } ?: 0
        val page = sorted.drop(from).take(limit)
        return Reply(200, mapOf(
            "_embedded" to mapOf("messages" to page.map { json(it.first, c.me.eid) }),
            "_pagination" to mapOf("total" to sorted.size, "limit" to limit),
        ))
    }

    fun json(msg: StreamArea.Msg, userEid: String): Map<String, Any?> = enrich(s.stream.json(msg, userEid), userEid)

    private fun enrichOne(reply: Reply, c: StubServer.Call): Reply {
        @Suppress("UNCHECKED_CAST")
        val body = reply.json as? Map<String, Any?> ?: return reply
        return Reply(reply.status, enrich(body, c.me.eid), headers = reply.headers)
    }

    private fun enrichList(reply: Reply, c: StubServer.Call): Reply {
        @Suppress("UNCHECKED_CAST")
        val body = reply.json as? Map<String, Any?> ?: return reply
        @Suppress("UNCHECKED_CAST")
        val embedded = body["_embedded"] as? Map<String, Any?> ?: return reply
        @Suppress("UNCHECKED_CAST")
        val messages = (embedded["messages"] as? List<Map<String, Any?>>)?.map { enrich(it, c.me.eid) } ?: return reply
        return Reply(reply.status, body + ("_embedded" to embedded + ("messages" to messages)), headers = reply.headers)
    }

    /** Adds what a news item, poll or event has beyond a plain message. */
    private fun enrich(message: Map<String, Any?>, userEid: String): Map<String, Any?> {
        val eid = message["EID"] as? String ?: return message
        val msg = s.stream.messages[eid] ?: return message
        @Suppress("UNCHECKED_CAST")
        val user = (message["_user"] as? Map<String, Any?>).orEmpty()
        val mine = msg.authorEid == userEid
        news[eid]?.let { n ->
            return message + mapOf(
                "acknowledgeable" to n.acknowledgeable,
                "numAcknowledged" to n.acknowledgedBy.size,
                "status" to n.status,
                "headerBackgroundUrl" to n.headerBackgroundEid?.let { "${s.baseUrl}networks/${msg.networkEid}/download/$it" },
                "_user" to user + mapOf("acknowledged" to (userEid in n.acknowledgedBy)),
            )
        }
        polls[eid]?.let { p ->
            val total = p.answers.sumOf { it.voters.size }
            return message + mapOf(
                "ended" to p.ended,
                "numVotes" to total,
                "answers" to p.answers.map { a ->
                    mapOf("EID" to a.eid, "type" to "answer", "title" to a.title, "numVotes" to a.voters.size,
                        "percentageVotes" to if (total == 0) 0 else a.voters.size * 100 / total, "hasUserVoted" to (userEid in a.voters))
                },
                "_user" to user + mapOf(
                    "hasVoted" to p.answers.any { userEid in it.voters },
                    "permissions" to listOfNotNull(user["permissions"] as? String, "vote".takeIf { !p.ended && !msg.locked }).filter { it.isNotEmpty() }.joinToString(","),
                ),
            )
        }
        events[eid]?.let { e ->
            fun window(at: Instant) = at.atOffset(ZoneOffset.UTC).let {
                mapOf("date" to it.toLocalDate().toString(), "time" to it.toLocalTime().withNano(0).toString(), "timeZoneOffset" to "Z", "timeZone" to "UTC")
            }
            return message + mapOf(
                "event" to mapOf(
                    "start" to window(e.start), "end" to window(e.end), "allDay" to e.allDay, "canceled" to e.canceled,
                    "location" to e.location?.let { mapOf("description" to it) },
                    "responderCounts" to listOf("yes", "no", "maybe").associateWith { r -> e.rsvp.values.count { it == r } } +
                        ("unspecified" to (s.memberships.keys.count { it.first == msg.networkEid } - e.rsvp.size).coerceAtLeast(0)),
                ),
                "_user" to user + mapOf(
                    "rsvp" to (e.rsvp[userEid] ?: "unspecified"),
                    "reminders" to e.reminders[userEid].orEmpty().map { mapOf("minutesBefore" to it) },
                    "permissions" to listOfNotNull(user["permissions"] as? String, "rsvp", "cancel,reinstate".takeIf { mine })
                        .filter { it.isNotEmpty() }.joinToString(","),
                ),
            )
        }
        return message
    }
}
