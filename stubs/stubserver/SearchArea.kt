// Stands in for the Vallelix server's search and suggest endpoints: queries over the users, groups, messages and files
// that the other areas hold, with the type filters and per-type paging that the app asks for.
package stubserver

internal class SearchArea(private val s: StubServer) : Area {

    override val routes = listOf(
        StubServer.Route("GET", "networks/{}/search", true) { c -> search(c) },
        StubServer.Route("GET", "networks/{}/suggest", true) { c -> suggest(c) },
    )

    /** One search type of the API: its embed key and its hits for a query. */
    private class Kind(val type: String, val embedKey: String, val hits: (StubServer.Call, String, String) -> List<Map<String, Any?>>)

    private val kinds = listOf(
        Kind("user", "users") { c, net, q -> users(net, q).map { userJson(it) } },
        Kind("message:update", "messages:update") { c, net, q -> messages(c, net, q) { it.parentEid == null && it.messageType == "update" } },
        Kind("message:poll", "messages:poll") { c, net, q -> messages(c, net, q) { it.parentEid == null && it.messageType == "poll" } },
        Kind("message:news", "messages:news") { c, net, q -> messages(c, net, q) { it.parentEid == null && it.messageType == "news" } },
        Kind("message:event", "messages:event") { c, net, q -> messages(c, net, q) { it.parentEid == null && it.messageType == "event" } },
        Kind("message:comment", "messages:comment") { c, net, q -> messages(c, net, q) { it.parentEid != null } },
        Kind("conversation>message", "conversations") { _, _, _ -> emptyList() },
        Kind("message:file:document", "messages:file:document") { _, net, q -> files(net, q) { !it.startsWith("image/") && !it.startsWith("video/") } },
        Kind("message:file:image", "messages:file:image") { _, net, q -> files(net, q) { it.startsWith("image/") } },
        Kind("message:file:video", "messages:file:video") { _, net, q -> files(net, q) { it.startsWith("video/") } },
        Kind("group:basic", "groups:basic") { c, net, q -> groups(c, net, q) { it !in ORGANIZATIONAL } },
        Kind("group:business_unit", "groups:business_unit") { c, net, q -> groups(c, net, q) { it == "business_unit" } },
        Kind("group:any_department", "groups:any_department") { c, net, q -> groups(c, net, q) { it == "department" || it == "local_department" } },
    )

    private fun search(c: StubServer.Call): Reply {
        val network = s.member(c).first
        val q = c.req.query["q"].orEmpty().trim()
        if (q.isEmpty()) return apiError(400, Code.INVALID_REQUEST, "q is required")
        val limit = c.req.query["limit"]?.toIntOrNull()?.coerceIn(0, 100) ?: 20
        val offset = c.req.query["offset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val types = c.req.query["type"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        val embedded = LinkedHashMap<String, Any?>()
        val numHits = LinkedHashMap<String, Int>()
        for (kind in kinds) {
            val hits = if (types.isEmpty() || kind.type in types) kind.hits(c, network.eid, q) else emptyList()
            embedded[kind.embedKey] = hits.drop(offset).take(limit)
            numHits[kind.type] = hits.size
        }
        return Reply(200, mapOf("_embedded" to embedded, "_meta" to mapOf("numHits" to numHits)))
    }

    private fun suggest(c: StubServer.Call): Reply {
        val network = s.member(c).first
        val q = c.req.query["q"].orEmpty().trim()
        val limit = c.req.query["limit"]?.toIntOrNull()?.coerceIn(0, 50) ?: 10
        val types = c.req.query["type"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        fun wanted(type: String) = types.isEmpty() || type in types
        val suggestions = if (q.isEmpty()) emptyList() else buildList<Map<String, Any?>> {
            if (wanted("user")) users(network.eid, q).forEach { add(suggestion(it.eid, "${it.firstName} ${it.lastName}", s.people.jobTitle(it.eid), "user")) }
            if (wanted("group")) visibleGroups(c, network.eid, q).forEach { add(suggestion(it.eid, it.name, it.groupType, "group")) }
            val msgs = s.stream.messages.values.filter { it.networkEid == network.eid && it.deletedBy == null && it.parentEid == null && matches(it, q) }
                .sortedByDescending { it.created }
            if (wanted("news_item")) msgs.filter { it.messageType == "news" }.forEach { add(suggestion(it.eid, it.title ?: it.body, it.created.toString(), "news_item")) }
            if (wanted("event")) msgs.filter { it.messageType == "event" }.forEach { add(suggestion(it.eid, it.title ?: it.body, it.created.toString(), "event")) }
            if (wanted("poll")) msgs.filter { it.messageType == "poll" }.forEach { add(suggestion(it.eid, it.title ?: it.body, null, "poll")) }
        }
        return Reply(200, mapOf("suggestions" to suggestions.take(limit)))
    }

    private fun suggestion(eid: String, text: String, description: String?, type: String) =
        mapOf("EID" to eid, "text" to text, "description" to description, "type" to type)

    private fun users(networkEid: String, q: String) = s.users.values
        .filter { (networkEid to it.eid) in s.memberships }
        .filter { "${it.firstName} ${it.lastName}".contains(q, true) || s.people.jobTitle(it.eid)?.contains(q, true) == true }
        .sortedBy { "${it.firstName} ${it.lastName}".lowercase() }

    private fun userJson(u: StubServer.User) = mapOf(
        "EID" to u.eid, "type" to "user", "fullName" to "${u.firstName} ${u.lastName}",
        "jobTitle" to s.people.jobTitle(u.eid).orEmpty(), "avatarThumbnailUrl" to s.people.avatarUrl(u.eid).orEmpty(),
    )

    private fun matches(m: StreamArea.Msg, q: String) = m.body.contains(q, true) || m.title?.contains(q, true) == true

    private fun messages(c: StubServer.Call, networkEid: String, q: String, accept: (StreamArea.Msg) -> Boolean) =
        s.stream.messages.values
            .filter { it.networkEid == networkEid && it.deletedBy == null && accept(it) && matches(it, q) }
            .filter { m -> m.thread == null || s.people.groups[m.thread]?.groupType != "secret" || s.people.groupMembers[m.thread]?.containsKey(c.me.eid) == true }
            .sortedByDescending { it.created }
            .map { m ->
                val json = s.stream.json(m, c.me.eid)
                val parent = m.parentEid?.let { s.stream.messages[it] } ?: return@map json
                @Suppress("UNCHECKED_CAST")
                json + ("_embedded" to (json["_embedded"] as Map<String, Any?> +
                    ("parent" to mapOf("EID" to parent.eid, "type" to "message", "messageType" to parent.messageType))))
            }

    private fun files(networkEid: String, q: String, acceptMime: (String) -> Boolean) = s.people.files.values
        .filter { it.networkEid == networkEid && it.mimeType != PeopleArea.DIRECTORY && acceptMime(it.mimeType) && it.name.contains(q, true) }
        .sortedByDescending { it.created }
        .map { s.people.fileMessageJson(it) }

    private fun visibleGroups(c: StubServer.Call, networkEid: String, q: String) = s.people.groups.values
        .filter { it.networkEid == networkEid && it.name.contains(q, true) }
        .filter { it.groupType != "secret" || s.people.groupMembers[it.eid]?.containsKey(c.me.eid) == true }
        .sortedBy { it.name.lowercase() }

    private fun groups(c: StubServer.Call, networkEid: String, q: String, acceptType: (String) -> Boolean) =
        visibleGroups(c, networkEid, q).filter { acceptType(it.groupType) }.map { g ->
            mapOf(
                "EID" to g.eid, "type" to "group", "name" to g.name, "emblemThumbnailUrl" to "",
                "numMembers" to s.people.groupMembers[g.eid].orEmpty().values.count { it.role == "member" || it.role == "admin" },
            )
        }

    private companion object {
        val ORGANIZATIONAL = setOf("business_unit", "department", "local_department", "organization")
    }
}
