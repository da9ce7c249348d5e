// Stands in for the Vallelix server's groups, people, files and alerts endpoints (state in memory, per network).
package stubserver

import java.time.Instant

internal class PeopleArea(private val s: StubServer) : Area {

    /** A file or a folder (mimeType inode/directory) of a network's file tree. */
    class FileEntry(val eid: String, val networkEid: String, val parentEid: String?, val name: String,
                    val mimeType: String, val size: Int, val created: Instant)

    /** A group of a network; [groupType] public/private/restricted/secret or business_unit/department/local_department. */
    class Group(val eid: String, val networkEid: String, val name: String, val description: String, val groupType: String, val parentEid: String?)

    /** The user's relation to a group: role member/admin/wannabee/invitee. */
    class GroupMember(var role: String, var notificationsEnabled: Boolean = true)

    /** An alert of the inbox of [userEid]; [groupEid] / [originatorEid] / [messageEid] are what it is about. */
    class Alert(val eid: String, val networkEid: String, val userEid: String, val alertType: String, val created: Instant,
                val groupEid: String?, val originatorEid: String?, val messageEid: String?, val messageType: String?,
                val title: String?, var read: Boolean = false)

    val groups = LinkedHashMap<String, Group>()
    val groupMembers = HashMap<String, LinkedHashMap<String, GroupMember>>()   // group eid -> user eid -> member
    val alerts = mutableListOf<Alert>()
    val reports = mutableListOf<Pair<String, String>>()                          // (reporter eid, reported user eid)

    fun addGroup(networkEid: String, name: String, groupType: String = "public", description: String = "", parentEid: String? = null): String =
        synchronized(s.lock) { s.newEid().also { groups[it] = Group(it, networkEid, name, description, groupType, parentEid) } }

    fun addGroupMember(groupEid: String, userEid: String, role: String = "member") = synchronized(s.lock) {
        groupMembers.getOrPut(groupEid) { LinkedHashMap() }[userEid] = GroupMember(role)
        val networkEid = groups.getValue(groupEid).networkEid
        s.socketHub.publish("my_memberships:$userEid:$networkEid", mapOf("user" to userEid, "rev" to "group", "event" to "create", "group" to groupEid, "role" to role))
    }

    /** [inviterEid] invites [userEid] to a group: the user becomes an invitee and gets a group_invitation alert. */
    fun inviteToGroup(groupEid: String, inviterEid: String, userEid: String): String = synchronized(s.lock) {
        addGroupMember(groupEid, userEid, "invitee")
        addAlert(groups.getValue(groupEid).networkEid, userEid, "group_invitation", groupEid = groupEid, originatorEid = inviterEid)
    }

    fun unreadAlerts(networkEid: String, userEid: String) = alerts.count { it.networkEid == networkEid && it.userEid == userEid && !it.read }

    fun addAlert(networkEid: String, userEid: String, alertType: String, groupEid: String? = null, originatorEid: String? = null,
                 messageEid: String? = null, messageType: String? = null, title: String? = null,
                 created: Instant = Instant.now()): String = synchronized(s.lock) {
        s.newEid().also {
            alerts += Alert(it, networkEid, userEid, alertType, created, groupEid, originatorEid, messageEid, messageType, title)
            publishUnreadAlerts(networkEid, userEid, mapOf("alert" to it, "alertType" to alertType))
        }
    }

    /** The user's apps hear the network's new count of unread alerts on alerts:{profile}. */
    private fun publishUnreadAlerts(networkEid: String, userEid: String, event: Map<String, Any?> = emptyMap()) =
        s.socketHub.publish("alerts:$userEid", event + mapOf("network" to networkEid, "numUnreadAlertsCoalesced" to unreadAlerts(networkEid, userEid)))

    /** A user's own profile changes: job title, contact details as sent ([details]), and the uploaded files used as avatar and cover. */
    class Profile(var jobTitle: String? = null, var avatarEid: String? = null, var headerEid: String? = null,
                  val details: com.google.gson.JsonObject = com.google.gson.JsonObject())

    val profiles = HashMap<String, Profile>()
    val uploads = LinkedHashMap<String, FileEntry>()

    fun avatarUrl(userEid: String): String? = profiles[userEid]?.avatarEid?.let { uploadUrl(it) }
    fun headerUrl(userEid: String): String? = profiles[userEid]?.headerEid?.let { uploadUrl(it) }
    fun jobTitle(userEid: String): String? = profiles[userEid]?.jobTitle
    private fun uploadUrl(eid: String) = uploads[eid]?.let { "${s.baseUrl}networks/${it.networkEid}/download/${it.eid}" }

    val files = LinkedHashMap<String, FileEntry>()
    private val rootFolders = HashMap<String, String>()   // network eid -> root folder eid

    fun rootFolder(networkEid: String): String = rootFolders.getOrPut(networkEid) {
        s.newEid().also { files[it] = FileEntry(it, networkEid, null, "", DIRECTORY, 0, Instant.now()) }
    }

    /** Seeds a file or (mimeType inode/directory) a folder; [parentEid] null = the network's root folder. */
    fun addFile(networkEid: String, name: String, mimeType: String, parentEid: String? = null, size: Int = 1024): String =
        synchronized(s.lock) {
            val parent = parentEid ?: rootFolder(networkEid)
            require(files[parent]?.mimeType == DIRECTORY) { "No folder $parent" }
            s.newEid().also { files[it] = FileEntry(it, networkEid, parent, name, mimeType, size, Instant.now()) }
        }

    override val routes = listOf(
        StubServer.Route("POST", "networks/{}/files", true) { c ->
            val network = s.member(c).first
            val name = Regex("filename=\"([^\"]*)\"").find(c.req.body)?.groupValues?.get(1) ?: "file"
            val mime = Regex("Content-Type: *([^\\r\\n]+)").find(c.req.body)?.groupValues?.get(1)?.trim() ?: "application/octet-stream"
            val usage = Regex("name=\"type\"[^\\n]*\\r?\\n(?:[^\\n]*\\r?\\n)*?\\r?\\n([^\\r\\n]*)").find(c.req.body)?.groupValues?.get(1)
            val entry = FileEntry(s.newEid(), network.eid, if (usage.isNullOrBlank()) rootFolder(network.eid) else null, name, mime, c.req.body.length, Instant.now())
            uploads[entry.eid] = entry
            if (usage.isNullOrBlank()) files[entry.eid] = entry
            Reply(201, mapOf("EID" to entry.eid, "status" to "uploaded"))
        },
        StubServer.Route("POST", "networks/{}/users/{}", true) { c ->
            s.member(c)
            if (c.args[1] != c.me.eid) return@Route apiError(403, Code.INVALID_REQUEST, "Only your own profile can be changed")
            val body = com.google.gson.JsonParser.parseString(c.req.body.ifBlank { "{}" }).asJsonObject
            val profile = profiles.getOrPut(c.me.eid) { Profile() }
            body.get("jobTitle")?.takeIf { !it.isJsonNull }?.let { profile.jobTitle = it.asString }
            DETAILS.forEach { key -> body.get(key)?.let { profile.details.add(key, it) } }
            body.getAsJsonObject("avatar")?.get("EID")?.asString?.let { eid ->
                if (eid !in uploads) return@Route apiError(400, Code.INVALID_REQUEST, "No uploaded file $eid")
                profile.avatarEid = eid
            }
            body.getAsJsonObject("headerBackground")?.get("EID")?.asString?.let { eid ->
                if (eid !in uploads) return@Route apiError(400, Code.INVALID_REQUEST, "No uploaded file $eid")
                profile.headerEid = eid
            }
            Reply(200, mapOf("EID" to c.me.eid, "status" to "updated", "ETC" to null, "uri" to null, "data" to null))
        },
        StubServer.Route("POST", "networks/{}/users/{}/avatar/reset", true) { c ->
            s.member(c)
            if (c.args[1] != c.me.eid) return@Route apiError(403, Code.INVALID_REQUEST, "Only your own avatar can be reset")
            profiles[c.me.eid]?.avatarEid = null
            Reply(204)
        },
        StubServer.Route("GET", "networks/{}/groups", true) { c -> groupList(c, structured = false) },
        StubServer.Route("GET", "networks/{}/groups-structured", true) { c -> groupList(c, structured = true) },
        StubServer.Route("GET", "networks/{}/groups/{}", true) { c -> Reply(200, groupJson(group(c), c.me.eid)) },
        StubServer.Route("POST", "networks/{}/groups/{}/join", true, ::join),
        StubServer.Route("POST", "networks/{}/groups/{}/leave", true) { c ->
            val g = group(c)
            val members = groupMembers[g.eid]
            if (members?.get(c.me.eid)?.role !in setOf("member", "admin", "wannabee", "invitee")) {
                return@Route apiError(400, Code.INVALID_REQUEST, "Not a member of ${g.name}")
            }
            members!!.remove(c.me.eid)
            Reply(204)
        },
        StubServer.Route("POST", "networks/{}/groups/{}/enable-notifications", true) { c -> notifications(c, true) },
        StubServer.Route("POST", "networks/{}/groups/{}/disable-notifications", true) { c -> notifications(c, false) },
        StubServer.Route("POST", "networks/{}/groups/enable-notifications", true) { c -> allNotifications(c, true) },
        StubServer.Route("POST", "networks/{}/groups/disable-notifications", true) { c -> allNotifications(c, false) },
        StubServer.Route("GET", "networks/{}/groups/{}/users", true) { c ->
            val g = group(c)
            userPage(c, groupMembers[g.eid].orEmpty().filterValues { isMember(it) }.keys.mapNotNull { s.users[it] })
        },
        StubServer.Route("GET", "networks/{}/users", true) { c ->
            val network = s.member(c).first
            val inGroup = c.req.query["group"]?.let { g -> groupMembers[g].orEmpty().filterValues { isMember(it) }.keys }
            val eids = c.req.query["eids"]?.split(',')?.toSet()
            userPage(c, s.users.values.filter { u ->
                s.memberships.containsKey(network.eid to u.eid) && (inGroup == null || u.eid in inGroup) && (eids == null || u.eid in eids)
            })
        },
        StubServer.Route("GET", "networks/{}/users/{}", true) { c ->
            val network = s.member(c).first
            val user = s.users[c.args[1]]?.takeIf { s.memberships.containsKey(network.eid to it.eid) }
                ?: return@Route apiError(404, Code.NOT_FOUND, "No user ${c.args[1]}")
            Reply(200, s.profileJson(user, network, s.memberships.getValue(network.eid to user.eid), false))
        },
        StubServer.Route("POST", "networks/{}/users/{}/report", true) { c ->
            s.member(c)
            if (c.args[1] !in s.users) return@Route apiError(404, Code.NOT_FOUND, "No user ${c.args[1]}")
            if (c.args[1] == c.me.eid) return@Route apiError(400, Code.INVALID_REQUEST, "You cannot report yourself")
            reports += c.me.eid to c.args[1]
            Reply(204)
        },
        StubServer.Route("GET", "networks/{}/alerts", true) { c ->
            val network = s.member(c).first
            val before = c.req.query["date_before"]?.let { Instant.parse(it) }
            val limit = c.req.query["limit"]?.toIntOrNull() ?: 30
            val mine = alerts.filter { it.networkEid == network.eid && it.userEid == c.me.eid && (before == null || it.created < before) }
                .sortedByDescending { it.created }.take(limit)
            Reply(200, mapOf("_embedded" to mapOf("alerts" to mine.map { alertJson(it, c.me.eid) })))
        },
        StubServer.Route("POST", "networks/{}/alerts/markread", true) { c ->
            val network = s.member(c).first
            alerts.filter { it.networkEid == network.eid && it.userEid == c.me.eid }.forEach { it.read = true }
            publishUnreadAlerts(network.eid, c.me.eid)
            Reply(204)
        },
        StubServer.Route("POST", "networks/{}/alerts/{}/markread", true) { c ->
            val network = s.member(c).first
            val alert = alerts.firstOrNull { it.eid == c.args[1] && it.networkEid == network.eid && it.userEid == c.me.eid }
                ?: return@Route apiError(404, Code.NOT_FOUND, "No alert ${c.args[1]}")
            alert.read = true
            publishUnreadAlerts(network.eid, c.me.eid)
            Reply(204)
        },
        StubServer.Route("GET", "networks/{}/recentfiles", true) { c ->
            val network = s.member(c).first
            val q = c.req.query["q"]
            val recent = files.values.filter { it.networkEid == network.eid && it.mimeType != DIRECTORY && matches(it, q) }
                .sortedByDescending { it.created }
            page(c, recent)
        },
        StubServer.Route("GET", "networks/{}/download/{}", true) { c ->
            val entry = (files[c.args[1]] ?: uploads[c.args[1]])?.takeIf { it.networkEid == s.member(c).first.eid }
                ?: return@Route apiError(404, Code.NOT_FOUND, "No such file")
            Reply(200, html = "contents of ${entry.name}")
        },
    )


    /** The groups [userEid] is a member of, for the network aggregate's myGroups embed. */
    fun myGroupsJson(networkEid: String, userEid: String): List<Map<String, Any?>> =
        groups.values.filter { g -> g.networkEid == networkEid && groupMembers[g.eid]?.get(userEid)?.let(::isMember) == true }
            .map { groupJson(it, userEid) }

    private fun isMember(m: GroupMember) = m.role == "member" || m.role == "admin"

    private fun group(c: StubServer.Call): Group {
        val network = s.member(c).first
        val g = groups[c.args[1]]?.takeIf { it.networkEid == network.eid }
        val role = g?.let { groupMembers[it.eid]?.get(c.me.eid)?.role }
        if (g == null || (g.groupType == "secret" && role == null)) throw Refusal(apiError(404, Code.NOT_FOUND, "No group ${c.args[1]}"))
        return g
    }

    private fun groupList(c: StubServer.Call, structured: Boolean): Reply {
        val network = s.member(c).first
        val q = c.req.query
        val types = q["type"]?.split(',')?.flatMap { if (it == "basic") BASIC else listOf(it) }?.toSet()
        val mine = structured || q["scope"] == "my_groups"
        val list = groups.values.filter { g ->
            val role = groupMembers[g.eid]?.get(c.me.eid)
            g.networkEid == network.eid &&
                (types == null || g.groupType in types) &&
                (q["parent"] == null || g.parentEid == q["parent"]) &&
                (q["q"].isNullOrBlank() || g.name.contains(q["q"]!!, ignoreCase = true)) &&
                (if (mine) role != null && isMember(role) else g.groupType != "secret" || role != null)
        }.sortedBy { it.name.lowercase() }
        // The network itself is one of the user's groups (groupType "network") unless a type, parent or search narrows them;
        // its permissions are the types the user may post to it.
        val networkGroup = if (mine && types == null && q["parent"] == null && q["q"].isNullOrBlank()) listOf(mapOf(
            "EID" to network.eid, "type" to "network", "name" to network.name, "groupType" to "network", "parent" to null,
            "_user" to mapOf("member" to true, "role" to "member", "permissions" to s.stream.postableTypes(network)
                .joinToString(",") { mapOf("update" to "post_message", "poll" to "post_poll", "news" to "post_news").getValue(it) }),
        )) else emptyList()
        val offset = q["offset"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull() ?: 20
        val myGroups = groups.values.filter { g -> g.networkEid == network.eid && groupMembers[g.eid]?.get(c.me.eid)?.let(::isMember) == true }
        return Reply(200, mapOf(
            "_embedded" to mapOf("groups" to (networkGroup + list.map { groupJson(it, c.me.eid) }).drop(offset).take(limit)),
            "_meta" to mapOf("totalMemberships" to myGroups.size,
                "numDisabledNotifications" to myGroups.count { groupMembers.getValue(it.eid).getValue(c.me.eid).notificationsEnabled.not() }),
        ))
    }

    private fun join(c: StubServer.Call): Reply {
        val g = group(c)
        val members = groupMembers.getOrPut(g.eid) { LinkedHashMap() }
        val current = members[c.me.eid]
        if (current != null && isMember(current)) return apiError(400, Code.INVALID_REQUEST, "Already a member of ${g.name}")
        val role = when {
            current?.role == "invitee" || g.groupType == "public" || g.groupType !in BASIC -> "member"
            g.groupType == "private" || g.groupType == "restricted" -> "wannabee"
            else -> return apiError(403, Code.INVALID_REQUEST, "${g.name} can only be joined on invitation")
        }
        members[c.me.eid] = GroupMember(role)
        return Reply(200, mapOf("EID" to g.eid, "status" to "ok", "ETC" to null, "uri" to null, "data" to mapOf("role" to role)))
    }

    private fun notifications(c: StubServer.Call, enable: Boolean): Reply {
        val g = group(c)
        val m = groupMembers[g.eid]?.get(c.me.eid)?.takeIf(::isMember)
            ?: return apiError(400, Code.INVALID_REQUEST, "Not a member of ${g.name}")
        m.notificationsEnabled = enable
        return Reply(204)
    }

    private fun allNotifications(c: StubServer.Call, enable: Boolean): Reply {
        val network = s.member(c).first
        val types = c.req.query["type"]?.split(',')?.flatMap { if (it == "basic") BASIC else listOf(it) }?.toSet()
        groups.values.filter { it.networkEid == network.eid && (types == null || it.groupType in types) }
            .mapNotNull { groupMembers[it.eid]?.get(c.me.eid)?.takeIf(::isMember) }
            .forEach { it.notificationsEnabled = enable }
        return Reply(204)
    }

    fun groupJson(g: Group, userEid: String): Map<String, Any?> {
        val member = groupMembers[g.eid]?.get(userEid)
        val role = member?.role ?: "guest"
        val permissions = when {
            member != null && isMember(member) -> listOf("leave", "post", "view_group_time")
            g.groupType == "public" -> listOf("join", "view_group_time")
            role == "invitee" -> listOf("join")
            (g.groupType == "private" || g.groupType == "restricted") && role != "wannabee" -> listOf("request_membership")
            else -> emptyList()
        }
        return mapOf(
            "EID" to g.eid, "type" to "group", "name" to g.name, "description" to g.description,
            "emblemThumbnailUrl" to null, "defaultEmblemThumbnailUrl" to null, "groupType" to g.groupType,
            "hasExternalMembers" to false, "headerBackgroundUrl" to null, "hidden" to (g.groupType == "secret"),
            "parent" to g.parentEid?.let { groups[it] }?.let { mapOf("EID" to it.eid, "type" to "group", "name" to it.name, "groupType" to it.groupType) },
            "numMembers" to groupMembers[g.eid].orEmpty().values.count(::isMember),
            "_user" to mapOf("member" to (member != null && isMember(member)), "permissions" to permissions.joinToString(","),
                "role" to role, "notificationsEnabled" to (member?.notificationsEnabled ?: false)),
        )
    }

    private fun userPage(c: StubServer.Call, all: List<StubServer.User>): Reply {
        val network = s.member(c).first
        val q = c.req.query["q"]
        val list = all.filter { q.isNullOrBlank() || "${it.firstName} ${it.lastName}".contains(q, ignoreCase = true) }
            .sortedBy { "${it.firstName} ${it.lastName}".lowercase() }
        val offset = c.req.query["offset"]?.toIntOrNull() ?: 0
        val limit = c.req.query["limit"]?.toIntOrNull() ?: 20
        return Reply(200, mapOf(
            "_embedded" to mapOf("users" to list.drop(offset).take(limit).map {
                s.profileJson(it, network, s.memberships.getValue(network.eid to it.eid), false)
            }),
            "_pagination" to mapOf("total" to list.size, "offset" to offset, "limit" to limit),
        ))
    }

    private fun alertJson(a: Alert, userEid: String): Map<String, Any?> {
        val network = s.networks.getValue(a.networkEid)
        val originator = a.originatorEid?.let { s.users[it] }
        return mapOf(
            "EID" to a.eid, "type" to "alert", "alertType" to a.alertType, "read" to a.read, "body" to a.title,
            "appData" to null, "created" to a.created.toString(), "numOriginators" to if (originator != null) 1 else 0,
            "numCoalesced" to 1, "minutesBefore" to 0,
            "_embedded" to mapOf(
                "originators" to listOfNotNull(originator?.let { s.profileJson(it, network, s.memberships.getValue(network.eid to it.eid), false) }),
                "group" to a.groupEid?.let { groups[it] }?.let { groupJson(it, userEid) },
                "message" to a.messageEid?.let { mapOf("EID" to it, "type" to "message", "messageType" to (a.messageType ?: "update"), "title" to a.title) },
            ),
        )
    }

    /** GET N/messages/?parent_folder=F: the files of folder F (with include_subfolders the whole subtree), for the route that lists messages. */
    fun folderMessages(c: StubServer.Call): Reply {
        val network = s.member(c).first
        val folder = c.req.query["parent_folder"].orEmpty()
        val parent = files[folder]?.takeIf { it.networkEid == network.eid && it.mimeType == DIRECTORY }
            ?: return apiError(404, Code.NOT_FOUND, "No folder $folder")
        val q = c.req.query["q"]
        val deep = c.req.query["include_subfolders"] == "true"
        val list = files.values.filter { it.networkEid == network.eid && matches(it, q) && (if (deep) isBelow(it, parent.eid) else it.parentEid == parent.eid) }
            .sortedWith(compareBy({ it.mimeType != DIRECTORY }, { it.name.lowercase() }))
        return page(c, list)
    }

    private fun isBelow(entry: FileEntry, folderEid: String): Boolean {
        var p = entry.parentEid
        while (p != null) {
            if (p == folderEid) return true
            p = files[p]?.parentEid
        }
        return false
    }

    private fun matches(e: FileEntry, q: String?) = q.isNullOrBlank() || e.name.contains(q, ignoreCase = true)

    private fun page(c: StubServer.Call, list: List<FileEntry>): Reply {
        val offset = c.req.query["offset"]?.toIntOrNull() ?: 0
        val limit = c.req.query["limit"]?.toIntOrNull() ?: 30
        return Reply(200, mapOf(
            "_embedded" to mapOf("messages" to list.drop(offset).take(limit).map(::fileMessageJson)),
            "_pagination" to mapOf("total" to list.size, "offset" to offset, "limit" to limit),
        ))
    }

    private fun pathOf(e: FileEntry): List<Map<String, String>> {
        val path = mutableListOf<Map<String, String>>()
        var p = e.parentEid
        while (p != null) {
            val f = files.getValue(p)
            path.add(0, mapOf("EID" to f.eid, "name" to f.name))
            p = f.parentEid
        }
        return path
    }

    fun fileMessageJson(e: FileEntry): Map<String, Any?> = mapOf(
        "EID" to e.eid,
        "type" to "message",
        "messageType" to "file",
        "created" to e.created.toString(),
        "file" to mapOf(
            "extension" to e.name.substringAfterLast('.', ""),
            "filename" to e.name,
            "name" to e.name,
            "mimeType" to e.mimeType,
            "hasSubfolders" to (e.mimeType == DIRECTORY && files.values.any { it.parentEid == e.eid && it.mimeType == DIRECTORY }),
            "numChildren" to files.values.count { it.parentEid == e.eid },
            "size" to e.size,
            "trashed" to false,
            "url" to if (e.mimeType == DIRECTORY) "" else "${s.baseUrl}networks/${e.networkEid}/download/${e.eid}",
            "path" to pathOf(e),
        ),
    )

    companion object {
        const val DIRECTORY = "inode/directory"
        val BASIC = listOf("public", "private", "restricted", "secret")
        val DETAILS = listOf("languages", "emailAddresses", "telephoneNumbers", "address")
    }
}
