// Stands in for the Vallelix server's tasks and tags endpoints and the tasks:{user} realtime channel (state in memory).
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

internal class TasksArea(private val s: StubServer) : Area {

    class Tag(val eid: String, val networkEid: String, val name: String)

    /** A task; [recipientType] user or group; [completedBy] the users who completed it, with when. */
    class Task(
        val eid: String, val networkEid: String, val authorEid: String, var title: String, var body: String?,
        val taskType: String, val recipientEid: String, val recipientType: String, var dueDate: Instant?,
        val created: Instant, var tagEids: List<String>, var attachmentEids: List<String>,
        val completedBy: LinkedHashMap<String, Instant> = LinkedHashMap(),
    )

    val tags = LinkedHashMap<String, Tag>()
    val tasks = LinkedHashMap<String, Task>()
    val duplicatedAttachments = mutableListOf<Pair<String, String>>()   // (original, copy)
    private var clock = 0L

    fun addTag(networkEid: String, name: String): String =
        synchronized(s.lock) { s.newEid().also { tags[it] = Tag(it, networkEid, name) } }

    fun addTask(networkEid: String, authorEid: String, title: String, recipientEid: String, recipientType: String = "user",
                taskType: String = "individual", dueDate: Instant? = null, tagEids: List<String> = emptyList(),
                body: String? = null): String = synchronized(s.lock) {
        s.newEid().also {
            tasks[it] = Task(it, networkEid, authorEid, title, body, taskType, recipientEid, recipientType, dueDate,
                nextCreated(), tagEids, emptyList())
        }
    }

    /** Another client changes a task: its status; the change reaches the apps of the people concerned. */
    fun setCompleted(taskEid: String, userEid: String, completed: Boolean) = synchronized(s.lock) {
        val task = tasks.getValue(taskEid)
        if (completed) task.completedBy[userEid] = Instant.now() else task.completedBy.clear()
        notify(task, if (completed) "completed" else "ongoing", userEid)
    }

    fun deleteTask(taskEid: String) = synchronized(s.lock) {
        tasks.remove(taskEid)?.let { notify(it, "deleted", it.authorEid) }
    }

    private fun nextCreated(): Instant = Instant.now().plusMillis(++clock)

    override val routes = listOf(
        StubServer.Route("GET", "networks/{}/tags", true) { c ->
            val network = s.member(c).first
            Reply(200, mapOf("_embedded" to mapOf("tags" to tags.values.filter { it.networkEid == network.eid }
                .sortedBy { it.name.lowercase() }.map(::tagJson))))
        },
        StubServer.Route("GET", "networks/{}/tasks", true) { c ->
            list(c) { it.authorEid == c.me.eid || isAssignee(it, c.me.eid) }
        },
        StubServer.Route("GET", "networks/{}/users/{}/tasks", true) { c ->
            s.member(c)
            list(c) { isAssignee(it, c.args[1]) }
        },
        StubServer.Route("GET", "networks/{}/tasks/other", true) { c ->
            list(c) { it.authorEid == c.me.eid && !isAssignee(it, c.me.eid) }
        },
        StubServer.Route("GET", "networks/{}/tasks/{}", true) { c -> Reply(200, taskJson(visible(c), c.me.eid)) },
        StubServer.Route("POST", "networks/{}/tasks", true, ::create),
        StubServer.Route("PATCH", "networks/{}/tasks/{}", true, ::update),
        StubServer.Route("PUT", "networks/{}/tasks/{}/completed", true) { c -> setStatus(c, true) },
        StubServer.Route("DELETE", "networks/{}/tasks/{}/completed", true) { c -> setStatus(c, false) },
        StubServer.Route("DELETE", "networks/{}/tasks/{}", true) { c ->
            val task = visible(c)
            if (task.authorEid != c.me.eid) return@Route apiError(403, Code.INVALID_REQUEST, "Only the author can delete a task")
            tasks.remove(task.eid)
            notify(task, "deleted", c.me.eid)
            Reply(204)
        },
        StubServer.Route("POST", "networks/{}/attachments/{}/duplicate", true) { c ->
            s.member(c)
            val copy = s.newEid()
            duplicatedAttachments += c.args[1] to copy
            Reply(201, mapOf("EID" to copy, "type" to "file", "messageType" to "file"))
        },
    )

    private fun assignees(task: Task): List<String> = if (task.recipientType == "user") listOf(task.recipientEid)
    else s.people.groupMembers[task.recipientEid]?.filterValues { it.role == "member" || it.role == "admin" }?.keys?.toList().orEmpty()

    private fun isAssignee(task: Task, userEid: String) = userEid in assignees(task)

    private fun isCompleted(task: Task, viewer: String): Boolean = when (task.taskType) {
        "split" -> if (isAssignee(task, viewer)) viewer in task.completedBy else assignees(task).all { it in task.completedBy }
        else -> task.completedBy.isNotEmpty()
    }

    private fun visible(c: StubServer.Call): Task {
        val network = s.member(c).first
        val task = tasks[c.args[1]]?.takeIf { it.networkEid == network.eid && (it.authorEid == c.me.eid || isAssignee(it, c.me.eid)) }
        return task ?: throw Refusal(apiError(404, Code.NOT_FOUND, "Task ${c.args[1]} not found"))
    }

    private fun list(c: StubServer.Call, select: (Task) -> Boolean): Reply {
        val network = s.member(c).first
        val q = c.req.query
        val me = c.me.eid
        val tagFilter = q["tags"]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        val recipientFilter = q["recipients"]?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        val dueBefore = q["due_before"]?.let(::parseInstant)
        val dueAfter = q["due_after"]?.let(::parseInstant)
        var selected = tasks.values.filter { it.networkEid == network.eid && select(it) }
            .filter { q["complete"] != "false" || !isCompleted(it, me) }
            .filter { tagFilter.isEmpty() || it.tagEids.any(tagFilter::contains) }
            .filter { recipientFilter.isEmpty() || it.recipientEid in recipientFilter }
            .filter { dueBefore == null || (it.dueDate != null && it.dueDate!! <= dueBefore) }
            .filter { dueAfter == null || (it.dueDate != null && it.dueDate!! >= dueAfter) }
            .filter { q["creator"] == null || q["recipient"] == null || it.authorEid == q["creator"] || isAssignee(it, q["recipient"]!!) }
        val sorts = q.entries.filter { it.key.startsWith("sort[") }.map { it.key.removePrefix("sort[").removeSuffix("]") to (it.value == "desc") }
        for ((key, desc) in sorts.ifEmpty { listOf("created" to true) }.reversed()) {
            val comparator: Comparator<Task> = when (key) {
                "dueDate" -> compareBy<Task, Instant?>(nullsLast()) { it.dueDate }
                "completedAt" -> compareBy(nullsLast()) { it.completedBy.values.maxOrNull() }
                "title" -> compareBy { it.title.lowercase() }
                "recipient" -> compareBy { recipientName(it).lowercase() }
                else -> compareBy { it.created }
            }
            selected = selected.sortedWith(if (desc) comparator.reversed() else comparator)
        }
        val offset = q["offset"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull() ?: 20
        val page = selected.drop(offset).take(limit)
        return Reply(200, mapOf("total" to selected.size, "_embedded" to mapOf("messages" to page.map { taskJson(it, me) })))
    }

    private fun iso(instant: Instant) = instant.truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString()

    private fun parseInstant(s: String): Instant? =
        runCatching { java.time.OffsetDateTime.parse(s).toInstant() }.getOrElse { runCatching { java.time.ZonedDateTime.parse(s).toInstant() }.getOrNull() }

    private fun bodyOf(c: StubServer.Call): JsonObject =
        runCatching { JsonParser.parseString(c.req.body).asJsonObject }.getOrNull()
            ?: throw Refusal(apiError(400, Code.INVALID_REQUEST, "JSON body required"))

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.eids(name: String): List<String> =
        getAsJsonArray(name)?.map { it.asJsonObject.get("EID").asString }.orEmpty()

    private fun create(c: StubServer.Call): Reply {
        val network = s.member(c).first
        val body = bodyOf(c)
        val title = body.str("title")?.trim().orEmpty()
        if (title.isEmpty()) return apiError(400, Code.INVALID_REQUEST, "A task needs a title")
        val recipient = body.getAsJsonArray("recipients")?.firstOrNull()?.asJsonObject
            ?: return apiError(400, Code.INVALID_REQUEST, "A task needs an assignee")
        val task = Task(s.newEid(), network.eid, c.me.eid, title, body.str("body"), body.str("taskType") ?: "individual",
            recipient.get("EID").asString, recipient.get("type").asString, body.str("dueDate")?.let(::parseInstant),
            nextCreated(), body.eids("tags"), body.eids("attachments"))
        tasks[task.eid] = task
        notify(task, "created", c.me.eid)
        return Reply(201, taskJson(task, c.me.eid))
    }

    private fun update(c: StubServer.Call): Reply {
        val task = visible(c)
        if (task.authorEid != c.me.eid) return apiError(403, Code.INVALID_REQUEST, "Only the author can edit a task")
        val body = bodyOf(c)
        body.str("title")?.trim()?.let { if (it.isEmpty()) return apiError(400, Code.INVALID_REQUEST, "A task needs a title"); task.title = it }
        if (body.has("body")) task.body = body.str("body")
        if (body.has("dueDate")) task.dueDate = body.str("dueDate")?.let(::parseInstant)
        if (body.has("tags")) task.tagEids = body.eids("tags")
        if (body.has("attachments")) task.attachmentEids = body.eids("attachments")
        return Reply(200, taskJson(task, c.me.eid))
    }

    private fun setStatus(c: StubServer.Call, completed: Boolean): Reply {
        val task = visible(c)
        if (!isAssignee(task, c.me.eid) && task.authorEid != c.me.eid) return apiError(403, Code.INVALID_REQUEST, "Not allowed")
        if (completed) task.completedBy[c.me.eid] = Instant.now()
        else if (task.taskType == "split") task.completedBy.remove(c.me.eid) else task.completedBy.clear()
        notify(task, if (completed) "completed" else "ongoing", c.me.eid)
        return Reply(200, taskJson(task, c.me.eid))
    }

    private fun notify(task: Task, event: String, actorEid: String) {
        val actor = s.users[actorEid]
        (assignees(task) + task.authorEid).distinct().forEach { userEid ->
            s.socketHub.publish("tasks:$userEid", mapOf(
                "event" to event, "message" to task.eid,
                "completedBy" to actor?.let { userJson(it.eid) },
                "numNewTasks" to tasks.values.count { it.networkEid == task.networkEid && isAssignee(it, userEid) && !isCompleted(it, userEid) },
            ))
        }
    }

    private fun recipientName(task: Task): String = if (task.recipientType == "user") s.users[task.recipientEid]?.let { "${it.firstName} ${it.lastName}" }.orEmpty()
    else s.people.groups[task.recipientEid]?.name.orEmpty()

    private fun userJson(eid: String): Map<String, Any?> = s.users[eid].let { u ->
        mapOf("EID" to eid, "type" to "user", "fullName" to u?.let { "${it.firstName} ${it.lastName}" },
            "name" to u?.let { mapOf("firstName" to it.firstName, "familyName" to it.lastName) }, "avatarThumbnailUrl" to null)
    }

    private fun tagJson(tag: Tag) = mapOf("EID" to tag.eid, "type" to "tag", "recommended" to mapOf("name" to tag.name, "language" to "en"))

    private fun taskJson(task: Task, viewer: String): Map<String, Any?> {
        val isAuthor = task.authorEid == viewer
        val permissions = buildList {
            if (isAuthor) { add("edit"); add("delete") }
            if (isAuthor || isAssignee(task, viewer)) add("change_task_status")
        }
        val lastCompleter = task.completedBy.entries.lastOrNull()
        val recipient = if (task.recipientType == "user") userJson(task.recipientEid)
        else mapOf("EID" to task.recipientEid, "type" to "group", "name" to recipientName(task))
        return mapOf(
            "EID" to task.eid, "type" to "message", "messageType" to "task", "title" to task.title, "body" to task.body,
            "taskType" to task.taskType, "created" to iso(task.created), "dueDate" to task.dueDate?.let(::iso),
            "completed" to isCompleted(task, viewer), "completedAt" to lastCompleter?.value?.let(::iso),
            "numAssignees" to assignees(task).size, "numCompleted" to task.completedBy.size, "numRecipients" to 1,
            "numAttachments" to task.attachmentEids.size,
            "_user" to mapOf("permissions" to permissions.joinToString(",")),
            "_embedded" to mapOf(
                "author" to userJson(task.authorEid),
                "recipients" to listOf(recipient),
                "completedBy" to lastCompleter?.let { userJson(it.key) },
                "attachments" to task.attachmentEids.map { mapOf("EID" to it, "type" to "file", "messageType" to "file") },
                "tags" to task.tagEids.mapNotNull { tags[it] }.map(::tagJson),
            ),
        )
    }
}
