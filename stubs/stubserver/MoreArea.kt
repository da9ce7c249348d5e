// Stands in for the Vallelix server's "more" endpoints: the custom menu, apps and their signed requests, custom pages,
// featured (spotlight) links, feature announcements, and the custom_menu:{network} and platform_announcement channels.
package stubserver

import java.time.Instant
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class MoreArea(private val s: StubServer) : Area {

    /** A custom menu entry; [type] feature, app, page or link; [uri] as the server sends it. */
    class MenuEntry(
        val type: String, val title: String, val uri: String, val eid: String? = null, val name: String? = null,
        val iconUrl: String? = null, val iconUnicode: String? = null, val iconName: String? = null, val newTab: Boolean = false,
    )

    /** One entry point of an app: where ([position], e.g. "main"), for which [devices], at which [url]. */
    class AppEntry(
        val url: String, val position: String = "main", val devices: String = "android", val hasMenuItem: Boolean = true,
        val fallbackUrl: String? = null, val iconThumbnailUrl: String? = null, val label: String? = null,
    )

    class App(val eid: String, val networkEid: String, val name: String, val entries: List<AppEntry>)

    /** A request the server signed for an app: the page gets [signedRequest] and hands it back in the handshake. */
    class SignedRequest(val appEid: String, val networkEid: String, val userEid: String, val position: String,
                        val appData: String?, val signedRequest: String)

    class Page(val eid: String, val networkEid: String, var title: String, var body: String, var icon: String)

    /** A featured link ([url]) or file ([fileName], [mimeType]) of a network, or of a group when [groupEid] is set. */
    class Link(
        val linkId: Long, val networkEid: String, val groupEid: String?, val title: String, val url: String?,
        val fileEid: String?, val fileName: String?, val mimeType: String?, val modified: Instant,
    )

    class Slide(val title: String, val body: String, val image: String)

    class Announcement(val eid: String, val networkEid: String, val name: String, val icon: String,
                       val slides: List<Slide>, val releasedAt: Instant)

    val menus = LinkedHashMap<String, MutableList<MenuEntry>>()
    val apps = LinkedHashMap<String, App>()
    val signedRequests = mutableListOf<SignedRequest>()
    val pages = LinkedHashMap<String, Page>()
    val currentPage = LinkedHashMap<String, String>()   // networkEid -> page eid
    val links = mutableListOf<Link>()
    val announcements = mutableListOf<Announcement>()
    val readAnnouncements = mutableSetOf<Pair<String, String>>()   // (userEid, announcementEid)
    private var nextLinkId = 1L
    private val signingKey = ByteArray(32).also { java.security.SecureRandom().nextBytes(it) }

    // ---- seeding and server-side changes (the tests' handles) ----

    /** Replaces the network's custom menu; the apps of the network hear of it on custom_menu:{network}. */
    fun setMenu(networkEid: String, entries: List<MenuEntry>) = synchronized(s.lock) {
        menus[networkEid] = entries.toMutableList()
        s.socketHub.publish("custom_menu:$networkEid", mapOf("networkEid" to networkEid, "numItems" to entries.size))
    }

    fun addMenuEntry(networkEid: String, entry: MenuEntry) = synchronized(s.lock) {
        setMenu(networkEid, menus[networkEid].orEmpty() + entry)
    }

    fun addApp(networkEid: String, name: String, entries: List<AppEntry>): String = synchronized(s.lock) {
        s.newEid().also { apps[it] = App(it, networkEid, name, entries) }
    }

    fun addPage(networkEid: String, title: String, body: String, current: Boolean = false, icon: String = "file"): String =
        synchronized(s.lock) {
            s.newEid().also {
                pages[it] = Page(it, networkEid, title, body, icon)
                if (current || networkEid !in currentPage) currentPage[networkEid] = it
            }
        }

    fun addFeaturedLink(networkEid: String, title: String, url: String, groupEid: String? = null): Long = synchronized(s.lock) {
        (nextLinkId++).also { links += Link(it, networkEid, groupEid, title, url, null, null, null, Instant.now()) }
    }

    fun addFeaturedFile(networkEid: String, title: String, fileName: String, mimeType: String, groupEid: String? = null): Long =
        synchronized(s.lock) {
            (nextLinkId++).also {
                links += Link(it, networkEid, groupEid, title, null, s.newEid(), fileName, mimeType, Instant.now())
            }
        }

    fun addAnnouncement(networkEid: String, name: String, slides: List<Slide>, icon: String = "star"): String =
        synchronized(s.lock) {
            s.newEid().also { announcements += Announcement(it, networkEid, name, icon, slides, Instant.now().plusMillis(announcements.size.toLong())) }
        }

    /**
     * A platform announcement ([type] outage, maintenance, maintenance_in_progress) on platform_announcement;
     * returns how many connected apps it reached.
     */
    fun publishPlatformAnnouncement(type: String, linkUrl: String? = null, date: Instant? = null): Int = synchronized(s.lock) {
        s.socketHub.publish("platform_announcement", mapOf(
            "id" to s.newEid(), "type" to type, "linkUrl" to linkUrl,
            "messageParameters" to date?.let { mapOf("date" to it.epochSecond) },
        ))
    }

    /** The platform announcement is over: the apps drop it. */
    fun clearPlatformAnnouncement() = synchronized(s.lock) {
        s.socketHub.publish("platform_announcement", mapOf("id" to null, "type" to null))
    }

    // ---- for the aggregate ----

    fun appsJson(networkEid: String): List<Map<String, Any?>> = apps.values.filter { it.networkEid == networkEid }.map(::appJson)

    fun unreadAnnouncementsJson(networkEid: String, userEid: String): List<Map<String, Any?>> =
        announcements.filter { it.networkEid == networkEid && (userEid to it.eid) !in readAnnouncements }
            .sortedByDescending { it.releasedAt }.map(::announcementJson)

    override val routes = listOf(
        StubServer.Route("GET", "networks/{}/menu", true) { c ->
            val network = s.member(c).first
            val device = c.req.query["device"]
            if (device != null && device != "android" && device != "ios") {
                return@Route apiError(400, Code.INVALID_REQUEST, "Unknown device $device")
            }
            Reply(200, mapOf("collection" to menus[network.eid].orEmpty().map(::menuEntryJson)))
        },
        StubServer.Route("GET", "networks/{}/apps/{}", true) { c ->
            val network = s.member(c).first
            val app = apps[c.args[1]]?.takeIf { it.networkEid == network.eid }
                ?: return@Route apiError(404, Code.NOT_FOUND, "App ${c.args[1]} not found")
            Reply(200, appJson(app))
        },
        StubServer.Route("POST", "apps/{}/signrequest", true, ::signRequest),
        StubServer.Route("GET", "networks/{}/pages/current", true) { c ->
            val network = s.member(c).first
            val page = currentPage[network.eid]?.let { pages[it] }
                ?: return@Route apiError(404, Code.NOT_FOUND, "${network.name} has no page")
            Reply(200, pageJson(page))
        },
        StubServer.Route("GET", "networks/{}/pages/{}", true) { c ->
            val network = s.member(c).first
            val page = pages[c.args[1]]?.takeIf { it.networkEid == network.eid }
                ?: return@Route apiError(404, Code.NOT_FOUND, "Page ${c.args[1]} not found")
            Reply(200, pageJson(page))
        },
        StubServer.Route("GET", "networks/{}/spotlight", true) { c -> spotlight(s.member(c).first.eid, null) },
        StubServer.Route("GET", "networks/{}/groups/{}/spotlight", true) { c -> spotlight(s.member(c).first.eid, c.args[1]) },
        StubServer.Route("GET", "networks/{}/announcements", true) { c ->
            val network = s.member(c).first
            val all = announcements.filter { it.networkEid == network.eid }.sortedByDescending { it.releasedAt }
            val offset = c.req.query["offset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val limit = c.req.query["limit"]?.toIntOrNull()?.coerceAtLeast(0) ?: all.size
            Reply(200, mapOf(
                "_embedded" to mapOf("announcements" to all.drop(offset).take(limit).map(::announcementJson)),
                "_pagination" to mapOf("total" to all.size, "offset" to offset, "limit" to limit),
            ))
        },
        StubServer.Route("POST", "networks/{}/announcements/{}/markread", true) { c ->
            val network = s.member(c).first
            val announcement = announcements.firstOrNull { it.eid == c.args[1] && it.networkEid == network.eid }
                ?: return@Route apiError(404, Code.NOT_FOUND, "Announcement ${c.args[1]} not found")
            readAnnouncements += c.me.eid to announcement.eid
            Reply(204)
        },
    )

    private fun signRequest(c: StubServer.Call): Reply {
        val app = apps[c.args[0]] ?: return apiError(404, Code.NOT_FOUND, "App ${c.args[0]} not found")
        val f = c.req.form
        val networkEid = f["networkEID"] ?: return apiError(400, Code.INVALID_REQUEST, "networkEID is required")
        if (s.memberships[networkEid to c.me.eid] == null || app.networkEid != networkEid) {
            return apiError(404, Code.NOT_FOUND, "App ${app.eid} not found")
        }
        val position = f["position"] ?: "main"
        val entry = app.entries.firstOrNull { it.position == position }
            ?: return apiError(400, Code.INVALID_REQUEST, "App ${app.name} has no entry at $position")
        val payload = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
            gson.toJson(mapOf(
                "app" to app.eid, "network" to networkEid, "user" to c.me.eid, "position" to position,
                "locale" to f["locale"], "device" to f["device"], "appData" to f["appData"], "issuedAt" to Instant.now().toString(),
            )).toByteArray()
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey, "HmacSHA256")) }
        val signature = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(payload.toByteArray()))
        val signed = "$signature.$payload"
        signedRequests += SignedRequest(app.eid, networkEid, c.me.eid, position, f["appData"], signed)
        // The page is loaded with its signed request, which it hands back in the handshake
        val appUrl = entry.url + (if ('?' in entry.url) "&" else "?") + "signed_request=" + java.net.URLEncoder.encode(signed, "UTF-8")
        return Reply(200, mapOf("data" to mapOf("appUrl" to appUrl, "signedRequest" to signed)))
    }

    private fun spotlight(networkEid: String, groupEid: String?): Reply =
        Reply(200, mapOf("links" to links.filter { it.networkEid == networkEid && it.groupEid == groupEid }.map { link ->
            mapOf(
                "linkId" to link.linkId,
                "linkType" to if (link.url != null) "link" else "fileLink",
                "title" to link.title,
                "value" to link.url,
                "dateModified" to link.modified.toString(),
                "fileInfo" to link.fileEid?.let {
                    mapOf("EID" to it, "mimeType" to link.mimeType, "originalName" to link.fileName, "size" to 0,
                        "url" to "${s.baseUrl}files/$it/${link.fileName}")
                },
            )
        }))

    private fun menuEntryJson(e: MenuEntry) = mapOf(
        "type" to e.type,
        "context" to mapOf(
            "EID" to e.eid, "uri" to e.uri, "name" to e.name, "title" to e.title, "newTab" to e.newTab,
            "icon" to mapOf("url" to e.iconUrl, "unicode" to e.iconUnicode, "name" to e.iconName),
        ),
    )

    private fun appJson(app: App) = mapOf(
        "EID" to app.eid,
        "type" to "app",
        "localName" to app.name,
        "name" to mapOf("en" to app.name),
        "icon" to null,
        "iconThumbnailUrl" to app.entries.firstNotNullOfOrNull { it.iconThumbnailUrl },
        "permissions" to emptyList<String>(),
        "entries" to app.entries.map { e ->
            mapOf(
                "devices" to e.devices, "position" to e.position, "url" to e.url, "fallbackUrl" to e.fallbackUrl,
                "hasMenuItem" to e.hasMenuItem, "icon" to null, "iconThumbnailUrl" to e.iconThumbnailUrl,
                "label" to (e.label ?: app.name).let { mapOf("en" to it) },
            )
        },
    )

    private fun pageJson(page: Page) = mapOf(
        "EID" to page.eid, "type" to "message", "messageType" to "page",
        "title" to page.title, "body" to page.body, "icon" to page.icon,
        "_embedded" to mapOf("images" to emptyList<Any>(), "videos" to emptyList<Any>(), "files" to emptyList<Any>()),
    )

    private fun announcementJson(a: Announcement) = mapOf(
        "EID" to a.eid, "name" to a.name, "icon" to a.icon, "releasedAt" to a.releasedAt.toString(),
        "slides" to a.slides.map { mapOf("title" to it.title, "body" to it.body, "image" to it.image) },
    )
}
