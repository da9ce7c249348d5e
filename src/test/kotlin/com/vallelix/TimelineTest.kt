/*
 * Robolectric tests of the main screen's timeline, run against the shared test server. Each test
 * makes its own member and network through TestServer and seeds updates on server.stream. It then
 * logs in with openMainScreen and polls the views with waitUntil, because the loads arrive
 * asynchronously on the main looper. The checks cover both the rows shown and what the server
 * recorded in requests() or stream.messages. Since every test builds fresh users and networks, the
 * only thing the tests share is the server.
 */
package com.vallelix

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.UpdateDetailActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The timeline shows the updates newest first, a pinned one on top, loads more on scroll; its links open the update or the browser. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest : AppTest() {

    /**
     * Reads only the rows the RecyclerView has laid out (childCount counts attached views, not
     * adapter items), and skips rows without a messageBodyText view.
     */
    private fun RecyclerView.texts(): List<String> = (0 until childCount).mapNotNull { i ->
        getChildAt(i).findViewById<TextView>(R.id.messageBodyText)?.text?.toString()
    }

    // A phone's height: the pinned update's tile and the next update's both stand on the screen
    @Config(qualifiers = "h640dp")
    @Test
    fun timelineShowsUpdatesNewestFirstWithThePinnedOneOnTopAndLoadsMore() {
        // newMember also puts the user in a second network, so the chooser shows a list and
        // openMainScreen picks "Stream" by name.
        val (email, user, network) = TestServer.newMember("Stream")
        // Every user from newUser is named Anna Tester, so the pinner label checked below reads
        // "Pinned by Anna Tester" for this colleague.
        val colleague = TestServer.newUser().second.also { server.addMember(network, it) }
        // Added first, so it is the oldest of the 25 updates (this one plus "Update 2" to "Update
        // 25"); the newest is "Update 25".
        val first = server.stream.addMessage(network, colleague, "The first update")
        (2..25).forEach { server.stream.addMessage(network, colleague, "Update $it") }
        // Pinning the oldest update shows that the pin, not the newest-first order, puts it on
        // top.
        server.stream.pin(first, colleague)

        val main = openMainScreen(email, "Stream")
        val timeline = main.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        // The refresh indicator tells when the first load has ended; the scroll below needs that
        // to trigger a load of more.
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.pullToRefreshLayout)
        // Load more waits for the first load's end, which the app posts 200 ms later
        waitUntil { timeline.texts().size > 1 && !refresh.isRefreshing }
        val shown = timeline.texts()
        assertEquals("The first update", shown.first())
        assertEquals("Pinned by Anna Tester", timeline.getChildAt(0).findViewById<TextView>(R.id.pinnerNameTextView).text.toString())
        // The second row is the newest update, so below the pin the order is newest first.
        assertEquals("Update 25", shown[1])

        // Scrolling to the last adapter item is what asks the app for the next page.
        timeline.scrollToPosition(timeline.adapter!!.itemCount - 1)
        waitUntil { timeline.adapter!!.itemCount >= 25 }
        // startsWith also matches the request with any query string; a count of two or more shows
        // the extra rows came from a second request.
        assertTrue(server.requests().count { it.startsWith("GET networks/$network/messages") } >= 2)
    }

    @Test
    fun withMultiplePinsThePinnedUpdatesPageThroughTheCarouselOnTop() {
        // The pin_group_message feature is turned on for this network.
        val (email, user, network) = TestServer.newMember("Pins", mapOf("pin_group_message" to true))
        // Both pins are made by the user himself, so the pinner label again reads Anna Tester.
        listOf("Pinned first", "Pinned second").forEach { server.stream.pin(server.stream.addMessage(network, user, it), user) }
        server.stream.addMessage(network, user, "Not pinned")

        val main = openMainScreen(email, "Pins")
        // Safe calls, because the carousel may not exist until the first load lands.
        waitUntil { main.findViewById<ViewPager2>(R.id.pinnedItemsViewPager)?.adapter?.itemCount == 2 }
        val pager = main.findViewById<ViewPager2>(R.id.pinnedItemsViewPager)
        // A ViewPager2's only child is its internal RecyclerView, which lets the pages be looked
        // up by adapter position.
        val pages = pager.getChildAt(0) as RecyclerView
        fun page(position: Int) = pages.findViewHolderForAdapterPosition(position)?.itemView
        // Null until the page is laid out and shown, so the waits below end only once the page is
        // on screen.
        fun text(position: Int) = page(position)?.takeIf { it.isShown }?.findViewById<TextView>(R.id.messageBodyText)?.text?.toString()
        waitUntil { text(0) != null }
        // Read before paging, since page 0 may be detached once page 1 is current.
        val first = text(0)
        pager.currentItem = 1
        waitUntil { text(1) != null }
        // Compared as sets, so the order of the two pins is not asserted.
        assertEquals(setOf("Pinned first", "Pinned second"), setOf(first, text(1)))
        assertEquals("Pinned by Anna Tester", page(1)!!.findViewById<TextView>(R.id.pinnerNameTextView).text.toString())
        // The carousel is the timeline's first row; the pinned updates are not repeated below it
        assertEquals(listOf("Not pinned"), main.findViewById<RecyclerView>(R.id.timelineRecyclerView).texts().drop(1))
    }

    @Test
    fun likingAnUpdateChangesWhatTheServerHolds() {
        // A single update in a fresh network, so it is the timeline's first row.
        val (email, user, network) = TestServer.newMember("Likes")
        val update = server.stream.addMessage(network, user, "Like me")

        val main = openMainScreen(email, "Likes")
        val timeline = main.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        waitUntil { timeline.texts().contains("Like me") }
        // The like button is clicked in the first row, the only update.
        timeline.getChildAt(0).findViewById<android.view.View>(R.id.likeImageButton).performClick()
        // Waits for the recorded request first, so the server state checked next is already
        // updated.
        waitUntil { server.requests().contains("POST networks/$network/messages/$update/like") }
        assertTrue(user in server.stream.messages.getValue(update).likers)
    }

    @Test
    fun aTappedLinkToAnUpdateOfTheNetworkOpensItAndAnyOtherLinkTheBrowser() {
        val (email, user, network) = TestServer.newMember("Links")
        val target = server.stream.addMessage(network, user, "The target")
        // One link points at an update of this network by its web address; the other points
        // elsewhere.
        server.stream.addMessage(network, user, "See https://$network.vallelix.com/updates/$target and https://example.org/page")
        val main = openMainScreen(email, "Links")
        val timeline = main.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        // The newest update, the one with the links, is on top.
        waitUntil { timeline.texts().firstOrNull()?.startsWith("See") == true }
        val body = timeline.getChildAt(0).findViewById<TextView>(R.id.messageBodyText)
        // Takes the URLSpans that the app set in the body text; onClick is then called on them
        // directly rather than through a touch.
        val links = (body.text as Spanned).getSpans(0, body.text.length, URLSpan::class.java)
        var next: Intent? = null

        // single fails unless exactly one link contains "/updates/".
        links.single { "/updates/" in it.url }.onClick(body)
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        // Robolectric does not run started activities, so the detail is built from the captured
        // Intent.
        val detail = Robolectric.buildActivity(UpdateDetailActivity::class.java, next).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.update_detail_list)
        waitUntil { list.texts().contains("The target") }

        // The same next variable is reused; the wait captures the second Intent that main started.
        links.single { "example.org" in it.url }.onClick(body)
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        // A plain view Intent carrying the link itself, so the system's browser opens it rather
        // than an app screen.
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertEquals("https://example.org/page", next!!.dataString)
    }
}
