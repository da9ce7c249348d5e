// Stands in for the Vallelix server's activity control: a user's usage of the day against the network's daily limit,
// the activity-control statement, and its acceptance (after which the limit no longer locks the user out that day).
package stubserver

import java.time.LocalDate

internal class BackgroundArea(private val s: StubServer) : Area {

    class Usage(var durationSeconds: Long, var limitSeconds: Long, var exempt: Boolean = false, var acceptedOn: LocalDate? = null)

    private val usage = HashMap<Pair<String, String>, Usage>()   // (network, user) -> usage of the day

    /** Seeds the user's usage of today in the network against its daily limit. */
    fun setUsage(networkEid: String, userEid: String, durationSeconds: Long, limitSeconds: Long, exempt: Boolean = false) =
        synchronized(s.lock) { usage[networkEid to userEid] = Usage(durationSeconds, limitSeconds, exempt) }

    /** The network no longer controls the user's activity today: accepting the statement is refused. */
    fun clearUsage(networkEid: String, userEid: String) = synchronized(s.lock) { usage.remove(networkEid to userEid) }

    fun acceptedStatement(networkEid: String, userEid: String): Boolean =
        synchronized(s.lock) { usage[networkEid to userEid]?.acceptedOn == LocalDate.now() }

    /** The activityControl part of the user's network profile; none when the network does not control activity. */
    fun activityControlJson(networkEid: String, userEid: String): Map<String, Any?>? {
        if (s.networks[networkEid]?.features?.get("activity_control") != true) return null
        val u = usage[networkEid to userEid] ?: return mapOf("durationSeconds" to 0, "limitSeconds" to null, "exempt" to false)
        return mapOf("durationSeconds" to u.durationSeconds, "limitSeconds" to u.limitSeconds,
            "exempt" to (u.exempt || u.acceptedOn == LocalDate.now()))
    }

    override val routes = listOf(
        StubServer.Route("GET", "networks/{}/activity-control-statement", true) { c ->
            val network = s.member(c).first
            Reply(200, mapOf("name" to "Activity control statement", "url" to "${s.baseUrl}legal/${network.eid}/activity-control-statement"))
        },
        StubServer.Route("POST", "networks/{}/users/{}/accept-activity-control", true) { c ->
            s.member(c)
            if (c.args[1] != c.me.eid) return@Route apiError(403, Code.INVALID_REQUEST, "Only the user himself accepts the statement")
            val u = usage[c.args[0] to c.me.eid] ?: return@Route apiError(400, Code.INVALID_REQUEST, "No activity control applies")
            u.acceptedOn = LocalDate.now()
            Reply(204)
        },
    )
}
