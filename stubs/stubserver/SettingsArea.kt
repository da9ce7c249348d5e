// Stands in for the Vallelix server's user settings, do-not-disturb, time zone, presence and tracking consent endpoints.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal class SettingsArea(private val s: StubServer) : Area {

    class Dnd(var enabled: Boolean = false, var scheduleEnabled: Boolean = false, var start: String = "18:00", var end: String = "09:00")

    private val settings = HashMap<Pair<String, String>, JsonObject>()   // (network, user) -> settings JSON
    private val dnd = HashMap<Pair<String, String>, Dnd>()
    private val timezones = HashMap<Pair<String, String>, String>()
    private val tracking = HashMap<Pair<String, String>, String>()      // "accepted" / "declined"

    /** The stored settings of a user in a network: every notification type to e-mail and mobile until he changes them. */
    fun settingsOf(networkEid: String, userEid: String): JsonObject = synchronized(s.lock) {
        settings.getOrPut(networkEid to userEid) {
            JsonObject().apply {
                add("notifications", JsonObject().apply {
                    NOTIFICATION_TYPES.forEach { type -> add(type, JsonParser.parseString("[\"email\",\"mobile\"]")) }
                })
                add("privacy", JsonObject().apply { addProperty("primaryEmail", "network") })
                add("preferences", JsonObject().apply { addProperty("timelineSorting", "activity") })
            }
        }
    }

    fun dndOf(networkEid: String, userEid: String): Dnd = synchronized(s.lock) { dnd.getOrPut(networkEid to userEid) { Dnd() } }

    fun timezoneOf(networkEid: String, userEid: String): String? = synchronized(s.lock) { timezones[networkEid to userEid] }

    fun trackingOf(networkEid: String, userEid: String): String = synchronized(s.lock) { tracking[networkEid to userEid] ?: "unknown" }

    override val routes = listOf(
        StubServer.Route("GET", "networks/{}/users/{}/settings", true) { c -> own(c); Reply(200, settingsOf(c.args[0], c.args[1])) },
        StubServer.Route("POST", "networks/{}/users/{}/settings", true) { c ->
            own(c)
            val update = body(c) ?: return@Route apiError(400, Code.INVALID_REQUEST, "A JSON settings body is required")
            val stored = settingsOf(c.args[0], c.args[1])
            for ((section, value) in update.entrySet()) {
                if (!value.isJsonObject) continue
                val target = stored.getAsJsonObject(section) ?: JsonObject().also { stored.add(section, it) }
                value.asJsonObject.entrySet().forEach { (key, v) -> target.add(key, v) }
            }
            Reply(200, mapOf("EID" to c.args[1], "status" to "updated"))
        },
        StubServer.Route("GET", "networks/{}/users/{}/dnd", true) { c -> s.member(c); Reply(200, dndJson(dndOf(c.args[0], c.args[1]))) },
        StubServer.Route("POST", "networks/{}/users/{}/dnd", true) { c ->
            own(c)
            val update = body(c) ?: return@Route apiError(400, Code.INVALID_REQUEST, "A JSON body is required")
            val state = dndOf(c.args[0], c.args[1])
            val wasEnabled = state.enabled
            val scheduleOn = update.get("scheduleEnabled")?.takeIf { !it.isJsonNull }?.asBoolean ?: state.scheduleEnabled
            if (scheduleOn && timezoneOf(c.args[0], c.args[1]) == null) {
                return@Route apiError(400, Code.INVALID_REQUEST, "Set a time zone before a do-not-disturb schedule")
            }
            update.get("dndEnabled")?.takeIf { !it.isJsonNull }?.let { state.enabled = it.asBoolean }
            update.get("scheduleEnabled")?.takeIf { !it.isJsonNull }?.let { state.scheduleEnabled = it.asBoolean }
            update.get("start")?.takeIf { !it.isJsonNull }?.let { state.start = it.asString.take(5) }
            update.get("end")?.takeIf { !it.isJsonNull }?.let { state.end = it.asString.take(5) }
            if (wasEnabled != state.enabled) {
                s.socketHub.publish("dnd:${c.args[0]}", mapOf("user" to c.args[1], "enabled" to state.enabled))
            }
            Reply(200, dndJson(state))
        },
        StubServer.Route("POST", "networks/{}/users/{}/timezone", true) { c ->
            own(c)
            val zone = body(c)?.get("timezone")?.takeIf { it.isJsonPrimitive }?.asString
            if (zone.isNullOrBlank() || runCatching { java.time.ZoneId.of(zone) }.isFailure) {
                return@Route apiError(400, Code.INVALID_REQUEST, "A valid timezone is required")
            }
            timezones[c.args[0] to c.args[1]] = zone
            Reply(204)
        },
        StubServer.Route("GET", "networks/{}/users/{}/presence", true) { c ->
            s.member(c)
            val last = s.socketHub.emits().lastOrNull { it.name == "presence" && it.userEid == c.args[1] && it.data["network"] == c.args[0] }
            val status = last?.data?.get("status") as? String ?: "offline"
            Reply(200, mapOf("status" to status, "lastOnline" to null))
        },
        StubServer.Route("POST", "networks/{}/users/{}/tracking/accept", true) { c -> answerTracking(c, "accepted") },
        StubServer.Route("POST", "networks/{}/users/{}/tracking/decline", true) { c -> answerTracking(c, "declined") },
    )

    private fun answerTracking(c: StubServer.Call, answer: String): Reply {
        own(c)
        tracking[c.args[0] to c.args[1]] = answer
        return Reply(200, mapOf("status" to "updated", "data" to mapOf("track" to trackingJson(c.args[0], c.args[1]))))
    }

    /** What analytics may track of the user: only once he accepted. */
    internal fun trackingJson(networkEid: String, userEid: String) = mapOf("mixpanel" to mapOf("id" to "$networkEid-$userEid",
        "tracking" to (tracking[networkEid to userEid] == "accepted"), "properties" to mapOf("network" to networkEid)))

    /** Only the user himself, as a member of the network, changes or reads his settings. */
    private fun own(c: StubServer.Call) {
        s.member(c)
        if (c.args[1] != c.me.eid) throw Refusal(apiError(403, Code.INVALID_REQUEST, "Not your settings"))
    }

    private fun body(c: StubServer.Call): JsonObject? = runCatching { JsonParser.parseString(c.req.body).asJsonObject }.getOrNull()

    private fun dndJson(d: Dnd) = mapOf("dndEnabled" to d.enabled, "scheduleEnabled" to d.scheduleEnabled, "start" to d.start, "end" to d.end)

    companion object {
        val NOTIFICATION_TYPES = listOf(
            "alert_mention", "alert_new_update_to_user", "alert_new_comment", "private_message", "news", "alert_group_invitation",
            "alert_group_membership_approval", "alert_group_membership_denial", "alert_group_membership_request",
            "alert_added_to_groups", "alert_removed_from_groups", "alert_event_location_changed", "alert_event_canceled",
            "alert_event_date_time_changed", "alert_event_invitation", "alert_event_details_changed", "alert_event_reinstated",
            "alert_also_commented", "new_timeline_update", "alert_poll_created", "alert_poll_ended", "alert_task_created",
            "alert_task_completed", "alert_task_overdue_notification", "alert_task_reminder_notification",
        )
    }
}
