/*
 * Stand-in for the Vallelix server, used by the tests and the start command.
 * A small in-memory HTTP server on loopback (127.0.0.1, any free port) that answers the app's OAuth
 * token endpoints and the API calls of the start path (log in, choose a network, legal gates, main
 * screen, device registration). Every answer is computed from the state the caller seeded (users,
 * networks, memberships) and from what the app sent before (tokens, acceptances, passwords, devices).
 */
package stubserver

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A part of the API in a file of its own: its routes, served under [StubServer.lock] like the others. */
internal interface Area {
    val routes: List<StubServer.Route>
}

class StubServer(
    private val clientId: String = "YOUR_CLIENT_ID",
    private val clientSecret: String = "YOUR_CLIENT_SECRET",
    private val tokenLifetimeSeconds: Long = 3600,
) {
    /** A device the app registered through POST my-devices/; [body] is the JSON it sent. */
    data class Device(val deviceId: String, val userEid: String, val type: String, val body: String)

    internal class User(val eid: String, val email: String, var password: String, val firstName: String, val lastName: String)

    internal class Network(
        val eid: String,
        val name: String,
        val description: String?,
        val termsRequired: Boolean,
        val privacyRequired: Boolean,
        val temporaryPassword: Boolean,
        val features: Map<String, Boolean>,
        val permissions: List<String>,
        val created: Instant,
    ) {
        val termsVersion = "1"
        val privacyVersion = "1"
    }

    internal class Membership(val pending: MutableSet<String>) {
        var acceptedTermsVersion: String? = null
        var acceptedPrivacyVersion: String? = null
    }

    private class Session(val userEid: String, val refreshToken: String, var expiresAt: Long)

    internal class Call(val req: Request, val user: User?, val args: List<String>) {
        val me: User get() = user!!
    }

    internal class Route(val method: String, pattern: String, val auth: Boolean, val handle: (Call) -> Reply) {
        private val parts = pattern.split('/')
        fun match(path: List<String>): List<String>? {
            if (path.size != parts.size) return null
            val args = mutableListOf<String>()
            parts.zip(path).forEach { (p, s) -> if (p == "{}") args += s else if (p != s) return null }
            return args
        }
    }

    internal val lock = Any()
    private val random = SecureRandom()
    internal val users = LinkedHashMap<String, User>()
    internal val networks = LinkedHashMap<String, Network>()
    internal val memberships = LinkedHashMap<Pair<String, String>, Membership>()   // (networkEid, userEid)
    private val sessions = HashMap<String, Session>()                              // access token -> session
    private val refreshTokens = HashMap<String, Pair<String, String?>>()           // refresh token -> (user eid, scope)
    private val failedLogins = HashMap<String, Int>()
    private val lockedUntil = HashMap<String, Long>()
    private val devices = LinkedHashMap<String, Device>()
    private val passwordLinks = mutableListOf<String>()
    private val requestLog = mutableListOf<String>()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The realtime socket: the app connects with its access token. */
    val socketHub = SocketHub { token -> synchronized(lock) { sessions[token]?.takeIf { it.expiresAt > System.currentTimeMillis() }?.userEid } }

    val baseUrl: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "StubServer not started" }.address.port}/"

    fun start(): StubServer {
        check(server == null) { "StubServer already started" }
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            executor = pool
            createContext("/") { exchange ->
                val request = runCatching { Request.from(exchange) }
                request.fold(::serve) { apiError(400, Code.INVALID_REQUEST, "Malformed request: $it") }.writeTo(exchange)
            }
            start()
        }
        executor = pool
        return this
    }

    fun stop() {
        socketHub.stop()
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---- Seeding (by the caller) ----

    fun addUser(email: String, password: String, firstName: String, lastName: String): String = synchronized(lock) {
        require(users.values.none { it.email.equals(email, ignoreCase = true) }) { "User $email exists" }
        newEid().also { users[it] = User(it, email, password, firstName, lastName) }
    }

    fun addNetwork(
        name: String,
        termsRequired: Boolean = false,
        privacyRequired: Boolean = false,
        temporaryPassword: Boolean = false,
        description: String? = null,
        features: Map<String, Boolean> = emptyMap(),
        permissions: List<String> = emptyList(),
    ): String = synchronized(lock) {
        newEid().also {
            networks[it] = Network(it, name, description, termsRequired, privacyRequired, temporaryPassword,
                features, permissions, Instant.now())
        }
    }

    fun addMember(networkEid: String, userEid: String): Unit = synchronized(lock) {
        val network = requireNotNull(networks[networkEid]) { "Unknown network $networkEid" }
        require(userEid in users) { "Unknown user $userEid" }
        val pending = mutableSetOf<String>()
        if (network.temporaryPassword) pending += RESET_TEMPORARY_PASSWORD
        if (network.termsRequired) pending += ACCEPT_TERMS
        if (network.privacyRequired) pending += ACCEPT_PRIVACY
        memberships[networkEid to userEid] = Membership(pending)
    }

    // ---- Read-only views for the tests ----

    fun acceptedTerms(networkEid: String, userEid: String): Boolean = synchronized(lock) {
        memberships[networkEid to userEid]?.acceptedTermsVersion == networks[networkEid]?.termsVersion
    }

    fun acceptedPrivacyStatement(networkEid: String, userEid: String): Boolean = synchronized(lock) {
        memberships[networkEid to userEid]?.acceptedPrivacyVersion == networks[networkEid]?.privacyVersion
    }

    fun pendingPreconditions(networkEid: String, userEid: String): Set<String> = synchronized(lock) {
        memberships[networkEid to userEid]?.pending?.toSet().orEmpty()
    }

    fun passwordMatches(userEid: String, password: String): Boolean = synchronized(lock) { users[userEid]?.password == password }

    fun devices(): List<Device> = synchronized(lock) { devices.values.toList() }

    fun passwordLinkRequests(): List<String> = synchronized(lock) { passwordLinks.toList() }

    /** "METHOD path" of every request served, in order. */
    fun requests(): List<String> = synchronized(lock) { requestLog.toList() }

    /** Makes every access token handed out so far expire now (refresh tokens stay valid). */
    fun expireAccessTokens(): Unit = synchronized(lock) { sessions.values.forEach { it.expiresAt = 0 } }

    // ---- Dispatch ----

    private val routes by lazy { listOf(
        Route("POST", "oauth/v2/token", false, ::token),
        Route("POST", "oauth/v2/invalidate-token", false, ::invalidateToken),
        Route("GET", "login-info", false, ::loginInfo),
        Route("POST", "requestpasswordlink", false, ::requestPasswordLink),
        Route("GET", "legal/{}/{}", false, ::legalPage),
        Route("POST", "setpassword", true, ::setPassword),
        Route("POST", "my-devices", true, ::registerDevice),
        Route("GET", "my-devices/{}", true, ::getDevice),
        Route("GET", "networks", true, ::listNetworks),
        Route("GET", "networks/{}", true) { c -> Reply(200, networkJson(member(c).first, c.me)) },
        Route("GET", "networks/{}/aggregate", true, ::aggregate),
        Route("GET", "networks/{}/terms", true) { c -> Reply(200, termsJson(member(c).first)) },
        Route("POST", "networks/{}/tos/accept", true, ::acceptTerms),
        Route("GET", "networks/{}/privacy-statement", true) { c -> Reply(200, privacyJson(member(c).first)) },
        Route("POST", "networks/{}/privacy-statement/accept", true, ::acceptPrivacy),
        Route("GET", "networks/{}/legal-notice", true) { c -> Reply(200, legalNoticeJson(member(c).first)) },
    ) + areas.flatMap { it.routes } }

    /** Groups, people, files and alerts. */
    internal val people = PeopleArea(this)

    /** The other parts of the API, each with its state and routes in a file of its own. */
    /** User settings, do-not-disturb, time zone, presence, tracking consent. */
    internal val settings = SettingsArea(this)

    /** Tasks and tags, the tasks:{user} channel. */
    internal val tasks = TasksArea(this)

    /** The stream: timelines, messages, pinning, postable types, the timeline channels. */
    internal val stream = StreamArea(this)

    /** The more menu, apps, pages, featured, feature and platform announcements. */
    internal val more = MoreArea(this)

    /** Posting and editing messages (edit history), likers, reports, link previews; before the stream's routes. */
    internal val message = MessageArea(this)

    /** Global search and suggestions over what the other areas hold. */
    internal val search = SearchArea(this)

    /** News, polls and events (first: it adds to the message routes of the message and stream areas). */
    internal val newsPolls = NewsPollsEventsArea(this)

    /** Conversations (chat settings). */
    internal val chat = ChatArea(this)

    /** Activity control: daily usage, its statement and acceptance. */
    internal val background = BackgroundArea(this)

    private val areas: List<Area> by lazy { listOf<Area>(newsPolls, message, stream, people, settings, tasks, more, search, chat, background, ) }

    private fun serve(req: Request): Reply = synchronized(lock) {
        requestLog += "${req.method} ${req.path.joinToString("/")}"
        try {
            val matches = routes.mapNotNull { route -> route.match(req.path)?.let { route to it } }
            if (matches.isEmpty()) return apiError(404, Code.NOT_FOUND, "No such resource: /${req.path.joinToString("/")}")
            val (route, args) = matches.firstOrNull { it.first.method == req.method }
                ?: return apiError(405, Code.INVALID_REQUEST, "${req.method} not allowed here")
            val user = if (route.auth) authenticate(req) else null
            route.handle(Call(req, user, args))
        } catch (refusal: Refusal) {
            refusal.reply
        } catch (e: Exception) {
            System.err.println("StubServer: ${req.method} /${req.path.joinToString("/")} failed: $e")
            apiError(500, Code.INTERNAL_SERVER_ERROR, e.toString())
        }
    }

    private fun authenticate(req: Request): User {
        val token = req.bearer
        val session = token?.let { sessions[it] }
        if (session == null || session.expiresAt <= System.currentTimeMillis()) {
            token?.let { sessions.remove(it) }
            throw Refusal(apiError(401, Code.INVALID_TOKEN, if (token == null) "Access token required" else "Invalid or expired access token",
                mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\"")))
        }
        return users.getValue(session.userEid)
    }

    /** The network of the call's first path argument, and the caller's membership; 404 unless he is a member. */
    internal fun member(c: Call): Pair<Network, Membership> {
        val eid = c.args[0]
        val network = networks[eid]
        val membership = memberships[eid to c.me.eid]
        if (network == null || membership == null) throw Refusal(apiError(404, Code.NOT_FOUND, "Network $eid not found"))
        return network to membership
    }

    // ---- OAuth ----

    private fun token(c: Call): Reply {
        val f = c.req.form
        if (f["client_id"] != clientId || f["client_secret"] != clientSecret) {
            return oauthError(401, "invalid_client", "Client authentication failed")
        }
        return when (val grant = f["grant_type"]) {
            "password" -> passwordGrant(f)
            "refresh_token" -> {
                val refresh = f["refresh_token"]
                val (userEid, scope) = refresh?.let { refreshTokens[it] }
                    ?: return oauthError(400, "invalid_grant", "Invalid refresh token")
                issueTokens(userEid, refresh, scope)
            }
            null -> oauthError(400, "invalid_request", "grant_type is required")
            else -> oauthError(400, "unsupported_grant_type", "Grant type $grant is not supported")
        }
    }

    private fun passwordGrant(f: Map<String, String>): Reply {
        val username = f["username"]
        val password = f["password"]
        if (username.isNullOrBlank() || password == null) return oauthError(400, "invalid_request", "username and password are required")
        val key = username.lowercase()
        val now = System.currentTimeMillis()
        val locked = (lockedUntil[key] ?: 0L) - now
        if (locked > 0) return oauthError(400, "invalid_grant", "Too many failed login attempts", ((locked + 999) / 1000).toInt())
        val user = users.values.find { it.email.equals(username, ignoreCase = true) }
        if (user == null || user.password != password) {
            val failures = (failedLogins[key] ?: 0) + 1
            if (failures >= MAX_FAILED_LOGINS) {
                failedLogins.remove(key)
                lockedUntil[key] = now + BACKOFF_SECONDS * 1000L
                return oauthError(400, "invalid_grant", "Too many failed login attempts", BACKOFF_SECONDS)
            }
            failedLogins[key] = failures
            return oauthError(400, "invalid_grant", "Invalid username and password combination")
        }
        failedLogins.remove(key)
        val refresh = newToken()
        refreshTokens[refresh] = user.eid to f["scope"]
        return issueTokens(user.eid, refresh, f["scope"])
    }

    private fun issueTokens(userEid: String, refreshToken: String, scope: String?): Reply {
        val access = newToken()
        sessions[access] = Session(userEid, refreshToken, System.currentTimeMillis() + tokenLifetimeSeconds * 1000)
        return Reply(200, mapOf(
            "access_token" to access,
            "token_type" to "bearer",
            "expires_in" to tokenLifetimeSeconds,
            "refresh_token" to refreshToken,
            "scope" to scope,
        ))
    }

    private fun invalidateToken(c: Call): Reply {
        val refresh = c.req.query["refresh_token"]
        if (refresh == null || refreshTokens.remove(refresh) == null) return oauthError(400, "invalid_grant", "Invalid refresh token")
        sessions.values.removeAll { it.refreshToken == refresh }
        return Reply(204)
    }

    private fun loginInfo(c: Call): Reply {
        val username = c.req.query["username"]
        val known = username.isNullOrEmpty() || users.values.any { it.email.equals(username, ignoreCase = true) }
        return Reply(200, mapOf("identityProvider" to if (known) "default" else "unknown", "idpUrl" to null, "form" to emptyMap<String, String>()))
    }

    private fun requestPasswordLink(c: Call): Reply {
        val email = c.req.form["email"]
        if (email.isNullOrBlank()) return apiError(400, Code.INVALID_REQUEST, "email is required")
        if (users.values.none { it.email.equals(email, ignoreCase = true) }) {
            return apiError(400, Code.UNKNOWN_EMAIL_ADDRESS, "Unknown e-mail address")
        }
        passwordLinks += email
        return Reply(204)
    }

    private fun setPassword(c: Call): Reply {
        val password = c.req.form["new_password"]
        if (password.isNullOrBlank()) return apiError(400, Code.INVALID_REQUEST, "new_password is required")
        c.me.password = password
        memberships.filterKeys { it.second == c.me.eid }.values.forEach { it.pending -= RESET_TEMPORARY_PASSWORD }
        return Reply(204)
    }

    // ---- Devices ----

    private fun registerDevice(c: Call): Reply {
        val body = runCatching { JsonParser.parseString(c.req.body).asJsonObject }.getOrNull()
            ?: return apiError(400, Code.INVALID_REQUEST, "A JSON device body is required")
        val deviceId = body.get("deviceId")?.takeIf { it.isJsonPrimitive }?.asString
        val type = body.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        if (deviceId.isNullOrBlank() || type.isNullOrBlank()) return apiError(400, Code.INVALID_REQUEST, "deviceId and type are required")
        val created = deviceId !in devices
        devices[deviceId] = Device(deviceId, c.me.eid, type, body.toString())
        return Reply(if (created) 201 else 200, mapOf(
            "EID" to deviceId,
            "status" to if (created) "created" else "updated",
            "ETC" to null,
            "uri" to "${baseUrl}my-devices/$deviceId/",
            "data" to null,
        ))
    }

    private fun getDevice(c: Call): Reply {
        val device = devices[c.args[0]]?.takeIf { it.userEid == c.me.eid }
            ?: return apiError(404, Code.NOT_FOUND, "Device ${c.args[0]} not found")
        return Reply(200, JsonParser.parseString(device.body).asJsonObject)
    }

    // ---- Networks ----

    private fun listNetworks(c: Call): Reply {
        val mine = networks.values.filter { (it.eid to c.me.eid) in memberships }
        val offset = c.req.query["offset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = c.req.query["limit"]?.toIntOrNull()?.coerceAtLeast(0) ?: mine.size
        val page = mine.drop(offset).take(limit)
        return Reply(200, mapOf(
            "_embedded" to mapOf("networks" to page.map { networkJson(it, c.me) }),
            "_pagination" to mapOf("total" to mine.size, "offset" to offset, "limit" to limit),
        ))
    }

    private fun aggregate(c: Call): Reply {
        val (network, membership) = member(c)
        if (ACCEPT_TERMS in membership.pending) {
            return apiError(403, Code.TOS_NOT_ACCEPTED, "The terms of use of ${network.name} are not accepted")
        }
        val embeds = c.req.query["embed"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val top = embeds.map { it.substringBefore('.') }.toSet()
        // Groups, group types, apps and announcements are not held by this stand-in yet: their lists are empty.
        val embedded = buildMap<String, Any?> {
            if ("networkProfile" in top) {
                put("networkProfile", profileJson(c.me, network, membership, "networkProfile.network" in embeds))
            }
            // The organisational group types and the labels the app localizes them by
            if ("groupTypes" in top) put("groupTypes", listOf("business_unit", "department", "local_department").map { mapOf("id" to it, "name" to it, "type" to it) })
            if ("myGroups" in top) put("myGroups", people.myGroupsJson(network.eid, c.me.eid))
            if ("apps" in top) put("apps", more.appsJson(network.eid))
            if ("whoami" in top) put("whoami", mapOf("user" to mapOf("EID" to c.me.eid, "type" to "user")))
            if ("announcements" in top) put("announcements", more.unreadAnnouncementsJson(network.eid, c.me.eid))
        }
        return Reply(200, mapOf("_embedded" to embedded))
    }

    private fun acceptTerms(c: Call): Reply {
        val (network, membership) = member(c)
        val version = c.req.form["terms_of_use_version"]
        if (version != network.termsVersion) {
            return apiError(400, Code.ACCEPT_TOS_FAILURE, "Terms of use version ${version ?: "(none)"} is not the current one")
        }
        membership.acceptedTermsVersion = version
        membership.pending -= ACCEPT_TERMS
        return Reply(204)
    }

    private fun acceptPrivacy(c: Call): Reply {
        val (network, membership) = member(c)
        val version = c.req.form["privacy_statement_version"]
        if (version != network.privacyVersion) {
            return apiError(400, Code.INVALID_REQUEST, "Privacy statement version ${version ?: "(none)"} is not the current one")
        }
        membership.acceptedPrivacyVersion = version
        membership.pending -= ACCEPT_PRIVACY
        return Reply(204)
    }

    private fun legalPage(c: Call): Reply {
        val network = networks[c.args[0]]
        val title = when (c.args[1]) {
            "terms" -> "Terms of use"
            "privacy-statement" -> "Privacy statement"
            "legal-notice" -> "Legal notice"
            "activity-control-statement" -> "Activity control statement"
            else -> null
        }
        if (network == null || title == null) return apiError(404, Code.NOT_FOUND, "No such document")
        return Reply(200, html = "<html><body><h1>$title</h1><p>${network.name}</p></body></html>")
    }

    // ---- JSON shapes ----

    internal fun networkJson(network: Network, user: User): Map<String, Any?> {
        val membership = memberships.getValue(network.eid to user.eid)
        return mapOf(
            "EID" to network.eid,
            "type" to "network",
            "name" to network.name,
            "description" to network.description,
            "subdomain" to network.eid,
            "baseUrl" to "https://${network.eid}.vallelix.com/",
            "emblemThumbnailUrl" to null,
            "permissions" to network.permissions,
            "features" to network.features,
            "eventsEnabled" to (network.features["events"] == true),
            "translationsEnabled" to (network.features["translations"] == true),
            "subscription" to mapOf("type" to if (network.features["enterprise"] == true) "enterprise" else "basic"),
            "terms" to termsJson(network) + ("effectuated" to network.created.toString()),
            "privacyStatement" to privacyJson(network),
            "legalNotice" to legalNoticeJson(network),
            "theme" to mapOf("userHeaderBackgroundUrl" to null),
            "rootFolder" to mapOf("EID" to people.rootFolder(network.eid), "type" to "file"),
            "_user" to mapOf(
                "numUnreadConversations" to 0,
                "numUnreadAlerts" to people.unreadAlerts(network.eid, user.eid),
                "numUnreadNewsItems" to 0,
                "numAdminAlerts" to 0,
                "numUnreadAlertsCoalesced" to people.unreadAlerts(network.eid, user.eid),
                "numNewTasks" to 0,
                "permissions" to network.permissions.joinToString(","),
                "accessPreconditions" to membership.pending.map { mapOf("type" to it) },
                "track" to settings.trackingJson(network.eid, user.eid),
            ),
        )
    }

    internal fun profileJson(user: User, network: Network, membership: Membership, withNetwork: Boolean): Map<String, Any?> =
        buildMap {
            put("EID", user.eid)
            put("type", "user")
            put("fullName", "${user.firstName} ${user.lastName}")
            put("name", mapOf("firstName" to user.firstName, "familyName" to user.lastName))
            put("primaryEmail", user.email)
            put("avatarThumbnailUrl", people.avatarUrl(user.eid))
            put("headerBackgroundUrl", people.headerUrl(user.eid))
            put("jobTitle", people.jobTitle(user.eid))
            people.profiles[user.eid]?.details?.entrySet()?.forEach { (key, value) -> put(key, value) }
            put("external", false)
            put("deleted", false)
            put("userState", "active")
            put("privacyStatementAccepted", membership.acceptedPrivacyVersion == network.privacyVersion)
            put("trackingBehaviour", settings.trackingOf(network.eid, user.eid))
            background.activityControlJson(network.eid, user.eid)?.let { put("activityControl", it) }
            if (withNetwork) put("_embedded", mapOf("network" to networkJson(network, user)))
        }

    private fun termsJson(network: Network) =
        mapOf("name" to "Terms of use", "url" to "${baseUrl}legal/${network.eid}/terms", "version" to network.termsVersion)

    private fun privacyJson(network: Network) =
        mapOf("name" to "Privacy statement", "url" to "${baseUrl}legal/${network.eid}/privacy-statement", "version" to network.privacyVersion)

    private fun legalNoticeJson(network: Network) =
        mapOf("name" to "Legal notice", "url" to "${baseUrl}legal/${network.eid}/legal-notice")

    internal fun newEid(): String = ByteArray(8).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    companion object {
        const val ACCEPT_TERMS = "accept_terms_of_service"
        const val ACCEPT_PRIVACY = "accept_privacy_statement"
        const val RESET_TEMPORARY_PASSWORD = "reset_temporary_password"
        private const val MAX_FAILED_LOGINS = 5
        private const val BACKOFF_SECONDS = 60
    }
}
