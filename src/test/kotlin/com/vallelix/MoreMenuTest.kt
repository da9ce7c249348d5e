package com.vallelix

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.vallelix.controller.web_app.VallelixAppApiBridge
import com.vallelix.feature.featureannouncements.FeatureAnnouncementsActivity
import com.vallelix.feature.featureannouncements.newfeatures.NewFeaturesFragment
import com.vallelix.feature.journeys.JourneyOverviewFragment
import com.vallelix.feature.moremenu.MoreMenuFragment
import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.activities.AppActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.custompage.CustomPageFragment
import com.vallelix.ui.fragments.FeaturedFragment
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.MoreArea

/** The more tab's profile header and menu, apps, custom pages, featured, journeys, what's new and the platform banner. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuTest : AppTest() {

    /**
     * Selecting the bottom item switches the tab; its fragment is then found under the tag
     * "main_tab_" plus the item id.
     */
    private fun MainActivity.openMoreTab(): MoreMenuFragment {
        findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.moreScreen
        return supportFragmentManager.findFragmentByTag("main_tab_${R.id.moreScreen}") as MoreMenuFragment
    }

    private fun Menu.titles(): List<String> = (0 until size()).map { getItem(it).title.toString() }

    /**
     * Like TestServer.newMember, but without the user id, which these tests do not need.
     */
    private fun newMember(networkName: String, features: Map<String, Boolean>): Pair<String, String> =
        TestServer.newMember(networkName, features).let { (email, _, network) -> email to network }

    @Test
    fun moreTabShowsTheProfileAndTheCustomMenuAndFollowsItsChanges() {
        // Both features are turned on so the server's custom menu and its pages are used.
        val (email, network) = newMember("Menu", mapOf("custom_menu" to true, "multiple_dynamic_pages" to true))
        val page = server.more.addPage(network, "About us", "<p>Welcome</p>")
        val app = server.more.addApp(network, "Expenses", listOf(MoreArea.AppEntry("https://apps.example/expenses")))
        server.more.setMenu(network, listOf(
            MoreArea.MenuEntry("feature", "Featured", "/featured"),
            MoreArea.MenuEntry("link", "Handbook", "https://handbook.example/"),
            MoreArea.MenuEntry("page", "About us", "/pages/$page", eid = page),
            MoreArea.MenuEntry("app", "Expenses", "/apps/$app", eid = app),
            MoreArea.MenuEntry("app", "Retired", "/apps/retired-app", eid = "retired-app"),
        ))

        val more = openMainScreen(email, "Menu").openMoreTab()
        val menu = more.requireView().findViewById<NavigationView>(R.id.navigationView).menu
        waitUntil { menu.titles().containsAll(listOf("Featured", "Handbook", "About us", "Expenses")) }
        // The tests expect a new member's full name to be "Anna Tester".
        assertEquals("Anna Tester", more.requireView().findViewById<TextView>(R.id.labelFullName).text.toString())
        assertTrue(server.requests().any { it.startsWith("GET networks/$network/menu") })

        server.more.addMenuEntry(network, MoreArea.MenuEntry("link", "Canteen", "https://canteen.example/"))
        // The menu picks up the server's change without reopening the tab.
        waitUntil { "Canteen" in menu.titles() }

        // An app the server no longer has: its error shows and no app screen opens
        more.open("Retired")
        // The toast is ERROR_WITH_CODE filled in with the not-found code's numeric value.
        waitUntil { ShadowToast.getTextOfLatestToast() == more.getString(R.string.ERROR_WITH_CODE, ApiError.Code.NOT_FOUND.value().toString()) }
        assertTrue(server.requests().any { it.startsWith("GET networks/$network/apps/retired-app") })
        // Null: no app screen was started.
        assertNull(shadowOf(more.requireActivity()).nextStartedActivity)
    }

    @Test
    fun platformAnnouncementShowsTheBannerUntilItIsDismissed() {
        val (email, _) = newMember("Banner", emptyMap())
        val main = openMainScreen(email, "Banner")
        val banner = main.findViewById<View>(R.id.platformBanner)
        assertFalse(banner.isShown)

        // Sent once the app listens on the channel
        waitUntil { server.more.publishPlatformAnnouncement("maintenance", "https://status.example/", java.time.Instant.now().plusSeconds(3600)) > 0 }
        waitUntil { banner.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.platformBannerDismiss).performClick()
        waitUntil { banner.visibility == View.GONE }
    }

    @Test
    fun embeddedAppShakesHandsWithTheHostAndGetsTheLoggedInUser() {
        val (email, network) = newMember("Apps", emptyMap())
        val url = "https://apps.example/expenses"
        val app = server.more.addApp(network, "Expenses", listOf(MoreArea.AppEntry(url)))
        val main = openMainScreen(email, "Apps")
        val entry = ApplicationResponse.Entry("android", null, null, true, null, "main", url, null)
        val activity = Robolectric.buildActivity(AppActivity::class.java,
            AppActivity.getIntent(main, network, app, "Expenses", entry)).setup().get()
        val webView = shadowOf(activity.findViewById<WebView>(R.id.appWebView))
        var bridge: VallelixAppApiBridge? = null
        // The bridge is registered under "VallelixAppApi" only after the page setup runs, so poll
        // for it.
        waitUntil { (webView.getJavascriptInterface("VallelixAppApi") as VallelixAppApiBridge?)?.also { bridge = it } != null }
        // The page reads its signed request from the URL it is loaded with
        val loaded = Uri.parse(webView.lastLoadedUrl)
        // With the query removed the URL is exactly the app's URL, so the signed request is
        // carried only in the query.
        assertEquals(url, loaded.buildUpon().clearQuery().build().toString())
        val signed = loaded.getQueryParameter("signed_request")!!

        fun call(callId: String, method: String, settings: Map<String, Any?>, token: String? = null): JSONObject {
            val message = mutableMapOf<String, Any?>("appId" to app, "callId" to callId, "method" to method, "settings" to settings)
            token?.let { message["token"] = it }
            bridge!!.postMessage(JSONObject(message).toString())
            // Waits for a reply carrying this callId, so an earlier call's reply is never taken
            // for this one.
            waitUntil { webView.lastEvaluatedJavascript?.contains("\"callId\":\"$callId\"") == true }
            // The reply is the JSON passed to window.postMessage(..., '*') in the evaluated
            // script.
            return JSONObject(webView.lastEvaluatedJavascript.substringAfter("window.postMessage(").substringBeforeLast(", '*');"))
        }

        // The page gets the newest signed request the server issued for this app.
        assertEquals(server.more.signedRequests.last { it.appEid == app }.signedRequest, signed)
        // The token from the handshake is what the next call must present.
        val token = call("1", "handshake", mapOf("signedRequest" to signed)).getJSONObject("result").getString("token")
        val user = call("2", "getLoggedInUser", emptyMap(), token).getJSONObject("result")
        assertEquals("Anna Tester", user.getString("fullName"))
    }

    /** Taps the more menu's entry [title] and returns the screens it shows, newest last. */
    private fun MoreMenuFragment.open(title: String): () -> Fragment? {
        val menu = requireView().findViewById<NavigationView>(R.id.navigationView).menu
        waitUntil { title in menu.titles() }
        // Runs the titled item's action as a tap would; first fails if no item has that title.
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }.itemId, 0)
        val host = childFragmentManager.findFragmentById(R.id.moreNavHost) as NavHostFragment
        // The target screen is added after navigation runs, so a lookup is returned to be called
        // later.
        return { host.childFragmentManager.fragments.lastOrNull() }
    }

    /**
     * Rows without a view of that id are skipped, not turned into nulls.
     */
    private fun RecyclerView.texts(id: Int): List<String> = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun customPageFromTheMenuShowsThePageTheServerHolds() {
        val (email, network) = newMember("Pages", mapOf("custom_menu" to true, "multiple_dynamic_pages" to true))
        val page = server.more.addPage(network, "About us", "<p>Welcome to the <b>team</b></p>")
        server.more.setMenu(network, listOf(MoreArea.MenuEntry("page", "About us", "/pages/$page", eid = page)))

        val shown = openMainScreen(email, "Pages").openMoreTab().open("About us")
        // The page's HTML is shown as plain text with the tags removed; trim drops surrounding
        // whitespace.
        waitUntil { (shown() as? CustomPageFragment)?.view?.findViewById<TextView>(R.id.page)?.text?.toString()?.trim() == "Welcome to the team" }
        assertTrue(server.requests().any { it.startsWith("GET networks/$network/pages/$page") })
    }

    @Test
    fun featuredShowsTheSpotlightLinksAndJourneysShowTheCards() {
        val (email, network) = newMember("Spotlight", emptyMap())
        server.more.addFeaturedLink(network, "Handbook", "https://handbook.example/")
        server.more.addFeaturedFile(network, "Holidays", "holidays.pdf", "application/pdf")
        val group = server.people.addGroup(network, "Sales")
        server.more.addFeaturedLink(network, "Team wiki", "https://wiki.example/sales", groupEid = group)
        val more = openMainScreen(email, "Spotlight").openMoreTab()

        val shown = more.open("Featured")
        fun list() = (shown() as? FeaturedFragment)?.view?.findViewById<RecyclerView>(R.id.featuredList)
        waitUntil { list()?.texts(android.R.id.text1)?.containsAll(listOf("Handbook", "Holidays")) == true }
        assertTrue("https://handbook.example/" in list()!!.texts(android.R.id.text2))
        // The link tied to the Sales group is not shown, because this member is not in that group.
        assertFalse("Team wiki" in list()!!.texts(android.R.id.text1))

        // True means the more tab handled the back press and left Featured, so Journeys can open
        // from the menu.
        assertTrue(more.onBackPressed())
        more.open("Journeys")
        fun cards() = (shown() as? JourneyOverviewFragment)?.view?.findViewById<RecyclerView>(R.id.listJourneys)
        waitUntil { cards()?.texts(R.id.labelTitle)?.firstOrNull() == "Take a Vallelix tour!" }
        // Four journey cards, with the tour first.
        assertEquals(4, cards()!!.adapter!!.itemCount)

    }

    @Test
    fun whatsNewListsTheAnnouncementsAndTheNewestUnreadOneIsMarkedRead() {
        val (email, user, network) = TestServer.newMember("News", mapOf("feature_announcements" to true))
        server.more.addAnnouncement(network, "Polls", listOf(MoreArea.Slide("Ask your team", "Polls are here", "https://img.example/1.png")))
            .also { server.more.readAnnouncements += user to it }
        val newest = server.more.addAnnouncement(network, "Tasks", listOf(MoreArea.Slide("Share the work", "Tasks are here", "https://img.example/2.png")))
        val main = openMainScreen(email, "News")
        val badge = { main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).getBadge(R.id.moreScreen)?.isVisible == true }
        // The badge on the more tab shows while there is an unread announcement.
        waitUntil(badge)
        // The newest unread one opens by itself, once
        val unread = Robolectric.buildActivity(FeatureAnnouncementsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { unread.findViewById<RecyclerView>(R.id.slidesList).texts(R.id.slideTitle) == listOf("Share the work") }
        // Null: the newest unread announcement opened only once, and nothing else started.
        assertNull(shadowOf(main).nextStartedActivity)

        val shown = main.openMoreTab().open("What's new")
        fun list() = (shown() as? NewFeaturesFragment)?.view?.findViewById<RecyclerView>(R.id.newFeaturesList)
        // Newest first.
        waitUntil { list()?.texts(android.R.id.text1) == listOf("Tasks", "Polls") }
        // Row 1 is the older, already read "Polls"; opening it shows its slides.
        list()!!.getChildAt(1).performClick()
        val viewed = Robolectric.buildActivity(FeatureAnnouncementsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val slides = viewed.findViewById<RecyclerView>(R.id.slidesList)
        waitUntil { slides.texts(R.id.slideTitle) == listOf("Ask your team") }

        // "Got it" marks it read at the server, and the badge goes
        unread.findViewById<Button>(R.id.buttonDone).performClick()
        // Only "Got it" on the unread one marks it read and clears the badge.
        waitUntil { unread.isFinishing && !badge() }
        assertTrue(user to newest in server.more.readAnnouncements)
    }
}
