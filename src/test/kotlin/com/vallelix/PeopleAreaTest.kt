/*
 * Robolectric tests drive the app's people screens (alerts, groups, profiles, pictures, likers,
 * attendees, files, search and the organisation lists) against the `server` test backend. Each
 * test seeds data through the server's people, stream, more and newsPolls stores and logs in with
 * openMainScreen. It then either adds a fragment to MainActivity with show, or taps its way there
 * through the more tab with openFromMore. Started activities do not launch by themselves: a test
 * takes the next started Intent from the activity's shadow and builds the target with
 * Robolectric.buildActivity. Screens load asynchronously, so checks on rows and on server state
 * are wrapped in waitUntil rather than asserted once.
 */
package com.vallelix

import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.navigation.NavigationView
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.file.list.FilesListFragment
import com.vallelix.feature.moremenu.MoreMenuFragment
import com.vallelix.feature.options.group.GroupOptionsFragment
import com.vallelix.feature.search.SearchActivity
import com.vallelix.feature.user.list.TabbedUserListFragment
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.UpdateDetailActivity
import com.vallelix.ui.fragments.GroupsListFragment
import com.vallelix.ui.fragments.TabbedGroupListFragment
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Groups and organisation, people, profiles and their pictures, likers and attendees, files, and the alerts inbox against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PeopleAreaTest : AppTest() {

    /** A user of a new network (and of a second one, so the chooser shows a list), with a colleague. */
    private fun newNetwork(name: String): Triple<String, String, Pair<String, String>> {
        // The destructuring order here is email, user, network; the returned Triple reorders this
        // to email, network and then the (user, colleague) pair, and every caller destructures it
        // that way.
        val (email, user, network) = TestServer.newMember(name, permissions = listOf("access_network_groups", "access_network_users"))
        // The second element of newUser's pair is the user eid, which is added as a member of the
        // same network.
        val colleague = TestServer.newUser().second.also { server.addMember(network, it) }
        return Triple(email, network, user to colleague)
    }

    private fun MainActivity.show(fragment: Fragment): Fragment {
        // commitNow runs the transaction synchronously, so callers can call requireView() right
        // away; add leaves anything already in main_content underneath.
        supportFragmentManager.beginTransaction().add(R.id.main_content, fragment).commitNow()
        return fragment
    }

    /**
     * Only the laid-out child views are returned, not every adapter item, so row counts depend on
     * what the RecyclerView has bound.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * findViewById yields a platform type here, so a missing id fails with a NullPointerException
     * instead of returning null.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * FragmentPagerAdapter tags its page fragments "android:switcher:<pager id>:<position>". The
     * result is null until that page and its view exist.
     */
    private fun TabbedGroupListFragment.page(position: Int): RecyclerView? = childFragmentManager
        .findFragmentByTag("android:switcher:${R.id.groups_view_pager}:$position")?.view?.findViewById(R.id.groups_list_recycler_view)

    /**
     * A null list gives an empty name list, so waitUntil conditions on a page that is not created
     * yet stay false without throwing.
     */
    private fun RecyclerView?.groupNames() = this?.rows().orEmpty().map { it.text(R.id.group_item_name) }

    /**
     * This throws a ClassCastException if the latest shown dialog is not an androidx AlertDialog.
     */
    private fun latestAlertDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun MainActivity.moreTab(): MoreMenuFragment {
        val tabs = findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        // The tab is only switched when another tab is selected; otherwise the current more screen
        // is reused.
        if (tabs.selectedItemId != R.id.moreScreen) tabs.selectedItemId = R.id.moreScreen
        // The main screen is expected to tag each tab fragment "main_tab_<menu item id>"; the cast
        // fails if that fragment is missing.
        return supportFragmentManager.findFragmentByTag("main_tab_${R.id.moreScreen}") as MoreMenuFragment
    }

    /** Taps the more tab's entry [title] and returns the screen it shows once it is a [T]. */
    private fun <T : Fragment> MainActivity.openFromMore(title: String, type: Class<T>): T {
        val more = moreTab()
        val menu = more.requireView().findViewById<NavigationView>(R.id.navigationView).menu
        // item() reads the menu again on every call because the entry may only be added after the
        // more screen loads.
        fun item() = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == title }
        waitUntil { item() != null }
        val host = more.childFragmentManager.findFragmentById(R.id.moreNavHost) as NavHostFragment
        // Pending nav host transactions are flushed first, so that after the tap the last fragment
        // in the list is the new destination.
        host.childFragmentManager.executePendingTransactions()
        // performIdentifierAction runs the item's action as if it had been selected; 0 means no
        // flags.
        menu.performIdentifierAction(item()!!.itemId, 0)
        // The screen is ready once the topmost nav host fragment is a [T]; cast then returns it
        // typed.
        waitUntil { type.isInstance(host.childFragmentManager.fragments.lastOrNull()) }
        return type.cast(host.childFragmentManager.fragments.last())
    }

    @Test
    fun alertsTabListsAlertsMarksThemReadAndAcceptsAGroupInvitation() {
        val (email, network, users) = newNetwork("Alerts")
        val (user, colleague) = users
        // Runners is private and the user is not a member, which makes the invitation below a
        // pending one.
        val runners = server.people.addGroup(network, "Runners", "private")
        val cooks = server.people.addGroup(network, "Cooks")
        server.people.addGroupMember(cooks, user)
        // This alert is backdated by 60 seconds, and the test expects the newer invitation to be
        // the first row.
        val added = server.people.addAlert(network, user, "added_to_groups", groupEid = cooks, originatorEid = colleague,
            created = java.time.Instant.now().minusSeconds(60))
        // The colleague invites the user, which produces the "invited you to join Runners" row.
        server.people.inviteToGroup(runners, colleague, user)

        val main = openMainScreen(email, "Alerts")
        // Selecting the alerts item in the bottom navigation is what loads the inbox.
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.alertsScreen
        val list = main.findViewById<RecyclerView>(R.id.alerts_list)
        // Two rows: the invitation and the added_to_groups alert.
        waitUntil { list.childCount == 2 }
        assertTrue(list.rows().first().text(R.id.alert_text).contains("invited you to join Runners"))
        // Loading the inbox marks all its alerts read
        waitUntil { server.people.alerts.filter { it.userEid == user }.all { it.read } }
        // requests() records calls as "METHOD path" strings, so the check matches this exact bulk
        // markread path.
        assertTrue(server.requests().contains("POST networks/$network/alerts/markread"))

        list.rows().first().findViewById<Button>(R.id.alert_invite_accept).performClick()
        // Accepting turns the pending invitation into a membership with role "member".
        waitUntil { server.people.groupMembers.getValue(runners)[user]?.role == "member" }
        // Both the adapter count and the laid-out rows must drop to one, so the accepted row is
        // removed from the data and from the view.
        waitUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }

        // The remaining alert opens its group and is marked read on its own
        list.rows().single().performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is stored
        // instead of being read a second time.
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(GroupActivity::class.java.name, next!!.component!!.className)
        assertEquals(cooks, next!!.getStringExtra(Extra.GROUP_EID))
        // The per-alert path uses the eid returned by addAlert.
        waitUntil { server.requests().contains("POST networks/$network/alerts/$added/markread") }
    }

    @Test
    fun userJoinsAGroupTurnsItsNotificationsOffAndLeavesIt() {
        val (email, network, users) = newNetwork("Groups")
        val user = users.first
        val group = server.people.addGroup(network, "Cyclists", description = "Weekend rides")
        // A secret group is added so that the single-row check shows it is left out of the list.
        server.people.addGroup(network, "Hidden club", "secret")
        // Both updates are posted into the group's thread; the timeline is expected to list them
        // newest first.
        server.stream.addMessage(network, users.second, "Saturday ride", thread = group)
        server.stream.addMessage(network, users.second, "Sunday ride", thread = group)
        server.more.addFeaturedLink(network, "Routes", "https://rides.example/routes", groupEid = group)
        server.more.addFeaturedLink(network, "Club shop", "https://rides.example/shop", groupEid = group)

        val main = openMainScreen(email, "Groups")
        val fragment = main.show(GroupsListFragment.ofNetwork(network))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.groups_list_recycler_view)
        // Only Cyclists is listed; the secret Hidden club is not.
        waitUntil { list.childCount == 1 }
        val row = list.rows().single()
        assertEquals("Cyclists", row.text(R.id.group_item_name))
        // The row's action button joins the group.
        row.findViewById<Button>(R.id.group_item_action).performClick()
        waitUntil { server.people.groupMembers[group]?.get(user)?.role == "member" }

        row.performClick()
        // The group screen is built from the intent the row click started.
        val page = Robolectric.buildActivity(GroupActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { page.findViewById<TextView>(R.id.group_description).text.toString() == "Weekend rides" }
        // Its tabs: the group's updates, one of which opens, and its featured links
        fun RecyclerView.texts(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }
        val timeline = page.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        waitUntil { timeline.texts(R.id.messageBodyText) == listOf("Sunday ride", "Saturday ride") }
        timeline.rows().first().performClick()
        // Tapping the first update starts UpdateDetailActivity.
        assertEquals(UpdateDetailActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        page.findViewById<TabLayout>(R.id.group_tabs).getTabAt(1)!!.select()
        // The featured tab starts with a FEATURED_LINKS header row, followed by the links in the
        // order they were added.
        waitUntil { page.findViewById<RecyclerView>(R.id.featuredList).texts(android.R.id.text1) == listOf(page.getString(R.string.FEATURED_LINKS), "Routes", "Club shop") }
        fun pickOption(title: String) {
            // Each choice reopens the options through the toolbar menu item and waits for
            // GroupOptionsFragment by its TAG.
            shadowOf(page).clickMenuItem(R.id.group_action_options)
            waitUntil { page.supportFragmentManager.findFragmentByTag(GroupOptionsFragment.TAG) != null }
            val options = page.supportFragmentManager.findFragmentByTag(GroupOptionsFragment.TAG)!!
                .requireView().findViewById<LinearLayout>(R.id.group_options_list)
            // The options are filled in after the fragment appears, so this waits until the wanted
            // title exists before clicking it.
            waitUntil { (0 until options.childCount).any { (options.getChildAt(it) as TextView).text == title } }
            (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == title }.performClick()
        }
        pickOption("Turn notifications off")
        // Turning notifications off only flips notificationsEnabled; the membership stays.
        waitUntil { server.people.groupMembers.getValue(group).getValue(user).notificationsEnabled.not() }
        pickOption("Leave group")
        // Leaving removes the user from the group's member map entirely.
        waitUntil { !server.people.groupMembers.getValue(group).containsKey(user) }
    }

    @Test
    fun peopleListOpensAProfileAndTheUserIsReported() {
        val (email, network, users) = newNetwork("People")
        val (_, colleague) = users
        // Posting into the colleague's own thread puts these updates on his profile timeline.
        server.stream.addMessage(network, colleague, "Out of office", thread = colleague)
        server.stream.addMessage(network, colleague, "Back on Monday", thread = colleague)

        val main = openMainScreen(email, "People")
        val fragment = main.show(UserListFragment.newInstance(com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.NETWORK, network))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_list_recycler_view)
        // Two rows: the logged-in user and the colleague.
        waitUntil { list.childCount == 2 }
        // map is eager, so every row is clicked and each started intent is consumed before first
        // picks the colleague's one.
        val next = list.rows().map { it.performClick(); shadowOf(main).nextStartedActivity }.first { it.getStringExtra(Extra.USER_EID) == colleague }
        assertEquals(UserActivity::class.java.name, next.component!!.className)

        val controller = Robolectric.buildActivity(UserActivity::class.java, next).setup()
        val profile = controller.get()
        // The header name is filled in once the profile has loaded.
        waitUntil { profile.findViewById<TextView>(R.id.user_name).text.toString() == "Anna Tester" }
        // His updates below the header
        val timeline = profile.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        waitUntil { timeline.rows().map { it.text(R.id.messageBodyText) } == listOf("Back on Monday", "Out of office") }
        // The report button is only checked after it becomes visible, so the click lands on a
        // loaded profile.
        waitUntil { profile.findViewById<View>(R.id.user_report).visibility == View.VISIBLE }
        // The click opens a confirmation dialog, which is accepted below.
        profile.findViewById<Button>(R.id.user_report).performClick()
        // The profile is left before the server's answer arrives, and the answer reaches the left profile
        synchronized(server.lock) {
            latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling the main looper runs the work queued by the confirm click before the profile
            // is paused, stopped and destroyed.
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
        }
        // Reports are pairs whose second element is the reported user's eid.
        waitUntil { server.people.reports.any { it.second == colleague } }
        // The pause and idle let any callbacks from the server's answer run on the main thread;
        // the test passes only if that runs without throwing.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun recentFilesAreListedAndAnImageOpensFullScreen() {
        val (email, network, _) = newNetwork("Files")
        server.people.addFile(network, "Plan.pdf", "application/pdf")
        server.people.addFile(network, "Team.jpg", "image/jpeg")
        // The folder is added so the two-row check shows it is left out of recent files.
        server.people.addFile(network, "Archive", "inode/directory")

        val main = openMainScreen(email, "Files")
        val fragment = main.show(FilesListFragment.newInstance("recent_files", false))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.files_list_recycler_view)
        waitUntil { list.childCount == 2 }
        // The comparison uses a set because the order of the recent files is not asserted.
        assertEquals(setOf("Plan.pdf", "Team.jpg"), list.rows().map { it.text(R.id.file_item_name) }.toSet())

        list.rows().first { it.text(R.id.file_item_name) == "Team.jpg" }.performClick()
        var next: Intent? = null
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        // An image file opens full screen instead of being downloaded.
        assertEquals(FullscreenImageActivity::class.java.name, next!!.component!!.className)

        // Another file is handed to the download manager with the user's token
        list.rows().first { it.text(R.id.file_item_name) == "Plan.pdf" }.performClick()
        // The shadow DownloadManager records enqueued requests, which are read back below.
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        waitUntil { downloads.requestCount == 1 }
        val request = shadowOf(downloads.getRequest(0))
        val plan = server.people.files.values.single { it.name == "Plan.pdf" }
        assertEquals("${server.baseUrl}networks/$network/download/${plan.eid}", request.uri.toString())
        val token = VallelixApplication.getAppComponent().getSharedStorageUtils().validAccessToken
        // The request must carry "Authorization: Bearer <token>" with the token held in shared
        // storage.
        assertTrue(request.requestHeaders.any { it.first == "Authorization" && it.second == "Bearer $token" })
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED))
        // peekNextStartedActivity does not consume the intent. Tapping a download notification is
        // expected to open the system downloads view.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.action == DownloadManager.ACTION_VIEW_DOWNLOADS }
    }

    @Test
    fun networkFilesShowTheRootFolderAndAFolderOpens() {
        val (email, network, _) = newNetwork("Folders")
        val archive = server.people.addFile(network, "Archive", "inode/directory")
        // parentEid places this file inside Archive, so it is absent from the root list.
        server.people.addFile(network, "Inside.txt", "text/plain", parentEid = archive)
        server.people.addFile(network, "Top.pdf", "application/pdf")

        val main = openMainScreen(email, "Folders")
        // The fragment is opened on the network's root folder eid rather than on "recent_files".
        val fragment = main.show(FilesListFragment.newInstance(server.people.rootFolder(network), false))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.files_list_recycler_view)
        waitUntil { list.childCount == 2 }
        // The folder is expected before the PDF.
        assertEquals(listOf("Archive", "Top.pdf"), list.rows().map { it.text(R.id.file_item_name) })

        list.rows().first().performClick()
        // Opening a folder swaps the contents of the same list for the folder's children.
        waitUntil { list.childCount == 1 && list.rows().single().text(R.id.file_item_name) == "Inside.txt" }
        assertEquals("Archive", fragment.requireView().findViewById<TextView>(R.id.files_list_folder_title).text.toString())
    }

    @Test
    fun thePeopleScreenSearchesUsers() {
        val (email, network, _) = newNetwork("Directory")
        // nanoTime keeps the email distinct across tests.
        server.addUser("bob.${System.nanoTime()}@example.com", "pw", "Bob", "Baker").also { server.addMember(network, it) }
        val main = openMainScreen(email, "Directory")
        val people = main.openFromMore("People", TabbedUserListFragment::class.java)
        val all = people.requireView().findViewById<RecyclerView>(R.id.user_list_recycler_view)
        // Three rows: the user, the colleague and Bob.
        waitUntil { all.childCount == 3 }

        shadowOf(main).clickMenuItem(R.id.action_search)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.user_list_recycler_view)
        waitUntil { list.childCount == 3 }
        val searchView = search.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        // The second argument submits the query.
        searchView.setQuery("bak", true)
        // "bak" matches only Bob's surname, so one row remains.
        waitUntil { list.rows().map { it.text(R.id.user_item_name) } == listOf("Bob Baker") }
    }

    @Test
    fun theOwnAvatarAndCoverAreChangedFromTheProfileAndTheAvatarIsReset() {
        val (email, network, users) = newNetwork("Portrait")
        val user = users.first
        val main = openMainScreen(email, "Portrait")
        // Tapping the more tab's profile header opens the user's own profile.
        main.moreTab().requireView().findViewById<View>(R.id.profileHeader).performClick()
        var next: Intent? = null
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        val profile = Robolectric.buildActivity(UserActivity::class.java, next).setup().get()
        waitUntil { profile.findViewById<View>(R.id.user_change_avatar).visibility == View.VISIBLE }
        fun pick(button: Int, option: Int) {
            profile.findViewById<Button>(button).performClick()
            // The picture options come up as a fragment tagged "IMAGE_OPTIONS"; pick waits for its
            // view, taps the option and waits for it to close.
            waitUntil { profile.supportFragmentManager.findFragmentByTag("IMAGE_OPTIONS")?.view != null }
            profile.supportFragmentManager.findFragmentByTag("IMAGE_OPTIONS")!!.requireView().findViewById<View>(option).performClick()
            waitUntil { profile.supportFragmentManager.findFragmentByTag("IMAGE_OPTIONS") == null }
        }
        fun answerPicker(name: String) {
            val picked = Uri.parse("content://nl.vallelix.test.images/$name")
            // The content resolver serves these 64 bytes for the picked URI when the app opens it.
            shadowOf(profile.contentResolver).registerInputStreamSupplier(picked) { java.io.ByteArrayInputStream(ByteArray(64) { it.toByte() }) }
            val gallery = shadowOf(profile).nextStartedActivityForResult
            // The gallery option must have asked for content with ACTION_GET_CONTENT; it is
            // answered with RESULT_OK and the URI.
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
            shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
        }
        pick(R.id.user_change_avatar, R.id.pickFromGalleryOption)
        answerPicker("me.jpg")
        waitUntil { server.people.avatarUrl(user) != null }
        // The upload is stored under the last segment of the picked URI.
        assertEquals("me.jpg", server.people.uploads.getValue(server.people.profiles.getValue(user).avatarEid!!).name)
        // The avatar ImageView's tag is expected to hold the loaded picture URL.
        waitUntil { profile.findViewById<ImageView>(R.id.user_avatar).tag == server.people.avatarUrl(user) }

        pick(R.id.user_change_cover, R.id.pickFromGalleryOption)
        answerPicker("beach.png")
        waitUntil { server.people.headerUrl(user) != null }
        waitUntil { profile.findViewById<ImageView>(R.id.user_header).tag == server.people.headerUrl(user) }

        pick(R.id.user_change_avatar, R.id.deletePictureOption)
        // Deleting asks for confirmation; after the positive button, both the server URL and the
        // view tag become null.
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.people.avatarUrl(user) == null && profile.findViewById<ImageView>(R.id.user_avatar).tag == null }
    }

    @Test
    fun anUpdatesLikersAndAnEventsAttendeesAreListed() {
        val (email, network, users) = newNetwork("Likers")
        val (user, colleague) = users
        val bob = server.addUser("bob.${System.nanoTime()}@example.com", "pw", "Bob", "Baker").also { server.addMember(network, it) }
        val cleo = server.addUser("cleo.${System.nanoTime()}@example.com", "pw", "Cleo", "Cook").also { server.addMember(network, it) }
        val update = server.stream.addMessage(network, colleague, "Like me")
        server.stream.like(update, bob)
        server.stream.like(update, cleo)
        // Seconds per day: the event starts a day from now and lasts an hour.
        val day = 86_400L
        val event = server.newsPolls.addEvent(network, colleague, "Picnic", java.time.Instant.now().plusSeconds(day), java.time.Instant.now().plusSeconds(day + 3600))
        // Only Bob answers "yes"; the user answers "no" and is not expected among the attendees.
        server.newsPolls.events.getValue(event).rsvp[bob] = "yes"
        server.newsPolls.events.getValue(event).rsvp[user] = "no"
        val main = openMainScreen(email, "Likers")
        fun UserListActivity.names() = findViewById<RecyclerView>(R.id.user_list_recycler_view).rows().map { it.text(R.id.user_item_name) }

        // The likers open from the update's tile on the timeline
        val tile = { main.findViewById<RecyclerView>(R.id.timelineRecyclerView).rows()
            .firstOrNull { it.findViewById<TextView>(R.id.messageBodyText)?.text?.toString() == "Like me" }?.findViewById<TextView>(R.id.countersLikesTextView) }
        // The tile is looked up again on every poll because timeline rows are rebound while
        // loading.
        waitUntil { tile()?.text?.toString() == "2 likes" }
        // Tapping the likes counter starts a UserListActivity of the likers.
        tile()!!.performClick()
        val likers = Robolectric.buildActivity(UserListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A set is used because the likers' order is not asserted.
        waitUntil { likers.names().toSet() == setOf("Bob Baker", "Cleo Cook") }

        // The event screen is opened directly from its intent factory.
        val party = Robolectric.buildActivity(EventDetailActivity::class.java, EventDetailActivity.getIntent(main, network, event, false)).setup().get()
        waitUntil { party.findViewById<TextView>(R.id.infoTextView).text.isNotEmpty() }
        // Tapping the info text starts a UserListActivity of the attendees.
        party.findViewById<TextView>(R.id.infoTextView).performClick()
        val audience = Robolectric.buildActivity(UserListActivity::class.java, shadowOf(party).nextStartedActivity).setup().get()
        waitUntil { audience.names() == listOf("Bob Baker") }
        // The attendees come from the event's audience request.
        assertTrue(server.requests().contains("GET networks/$network/messages/$event/audience"))
    }

    @Test
    fun groupsFromTheMoreMenuListTheNetworksGroupsAndAJoinedOneIsAmongMine() {
        val (email, network, users) = newNetwork("Clubs")
        server.people.addGroup(network, "Bakers").also { server.people.addGroupMember(it, users.first) }
        val choir = server.people.addGroup(network, "Choir")
        // A business unit is added so the lists below show it is left out of Groups.
        server.people.addGroup(network, "Sales", "business_unit")

        val main = openMainScreen(email, "Clubs")
        val groups = main.openFromMore("Groups", TabbedGroupListFragment::class.java)
        // Page 0 holds the user's groups and page 1 all groups; Sales is in neither.
        waitUntil { groups.page(0).groupNames() == listOf("Bakers") && groups.page(1).groupNames() == listOf("Bakers", "Choir") }
        // The second row of the all-groups page is Choir, following the order asserted above.
        groups.page(1)!!.rows()[1].findViewById<Button>(R.id.group_item_action).performClick()
        waitUntil { server.people.groupMembers[choir]?.get(users.first)?.role == "member" }

        // The more tab reports back as handled when it can pop its own screen.
        assertTrue(main.moreTab().onBackPressed())
        val again = main.openFromMore("Groups", TabbedGroupListFragment::class.java)
        // A new fragment instance is required, so the lists are reloaded and the joined Choir now
        // appears among the user's groups.
        waitUntil { again !== groups && again.page(0).groupNames() == listOf("Bakers", "Choir") }
    }

    @Test
    fun theOrganisationListsTheUsersBusinessUnitsAndDepartments() {
        // This member gets an enterprise network and the business-unit permission; newMember's
        // tuple is destructured as email, user, network.
        val (email, user, network) = TestServer.newMember("Company", mapOf("enterprise" to true), listOf("access_network_groups", "access_all_business_units"))
        val sales = server.people.addGroup(network, "Sales", "business_unit").also { server.people.addGroupMember(it, user) }
        server.people.addGroup(network, "Finance", "business_unit")
        // Departments hang under their business unit through parentEid.
        server.people.addGroup(network, "Inside sales", "department", parentEid = sales).also { server.people.addGroupMember(it, user) }
        // A plain group is joined as well, and it is not expected on either organisation tab.
        server.people.addGroup(network, "Choir").also { server.people.addGroupMember(it, user) }

        val main = openMainScreen(email, "Company")
        val organisation = main.openFromMore("Organization", TabbedGroupListFragment::class.java)
        // Finance is left out because the user is not a member; page 1 lists the departments.
        waitUntil { organisation.page(0).groupNames() == listOf("Sales") && organisation.page(1).groupNames() == listOf("Inside sales") }
        val tabs = organisation.requireView().findViewById<TabLayout>(R.id.groups_tab_layout)
        assertEquals(listOf("My Business unit", "My Department"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
