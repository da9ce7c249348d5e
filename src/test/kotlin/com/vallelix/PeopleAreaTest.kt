package com.vallelix

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.file.list.FilesListFragment
import com.vallelix.feature.options.group.GroupOptionsFragment
import com.vallelix.feature.user.list.UserListFragment
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.fragments.GroupsListFragment
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 20, 21, 24 and 25: groups, people and profiles, files, and the alerts inbox against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PeopleAreaTest : AppTest() {

    /** A user of a new network (and of a second one, so the chooser shows a list), with a colleague. */
    private fun newNetwork(name: String): Triple<String, String, Pair<String, String>> {
        val (email, user, network) = TestServer.newMember(name, permissions = listOf("access_network_groups"))
        val colleague = TestServer.newUser().second.also { server.addMember(network, it) }
        return Triple(email, network, user to colleague)
    }

    private fun MainActivity.show(fragment: Fragment): Fragment {
        supportFragmentManager.beginTransaction().add(R.id.main_content, fragment).commitNow()
        return fragment
    }

    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun latestAlertDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun alertsTabListsAlertsMarksThemReadAndAcceptsAGroupInvitation() {
        val (email, network, users) = newNetwork("Alerts")
        val (user, colleague) = users
        val runners = server.people.addGroup(network, "Runners", "private")
        val cooks = server.people.addGroup(network, "Cooks")
        server.people.addGroupMember(cooks, user)
        server.people.addAlert(network, user, "added_to_groups", groupEid = cooks, originatorEid = colleague,
            created = java.time.Instant.now().minusSeconds(60))
        server.people.inviteToGroup(runners, colleague, user)

        val main = openMainScreen(email, "Alerts")
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.alertsScreen
        val list = main.findViewById<RecyclerView>(R.id.alerts_list)
        waitUntil { list.childCount == 2 }
        assertTrue(list.rows().first().text(R.id.alert_text).contains("invited you to join Runners"))
        // Loading the inbox marks all its alerts read
        waitUntil { server.people.alerts.filter { it.userEid == user }.all { it.read } }

        list.rows().first().findViewById<Button>(R.id.alert_invite_accept).performClick()
        waitUntil { server.people.groupMembers.getValue(runners)[user]?.role == "member" }
        waitUntil { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun userJoinsAGroupTurnsItsNotificationsOffAndLeavesIt() {
        val (email, network, users) = newNetwork("Groups")
        val user = users.first
        val group = server.people.addGroup(network, "Cyclists", description = "Weekend rides")
        server.people.addGroup(network, "Hidden club", "secret")

        val main = openMainScreen(email, "Groups")
        val fragment = main.show(GroupsListFragment.ofNetwork(network))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.groups_list_recycler_view)
        waitUntil { list.childCount == 1 }
        val row = list.rows().single()
        assertEquals("Cyclists", row.text(R.id.group_item_name))
        row.findViewById<Button>(R.id.group_item_action).performClick()
        waitUntil { server.people.groupMembers[group]?.get(user)?.role == "member" }

        val page = Robolectric.buildActivity(GroupActivity::class.java, GroupActivity.getStartIntent(main, network, group)).setup().get()
        waitUntil { page.findViewById<TextView>(R.id.group_description).text.toString() == "Weekend rides" }
        fun pickOption(title: String) {
            shadowOf(page).clickMenuItem(R.id.group_action_options)
            waitUntil { page.supportFragmentManager.findFragmentByTag(GroupOptionsFragment.TAG) != null }
            val options = page.supportFragmentManager.findFragmentByTag(GroupOptionsFragment.TAG)!!
                .requireView().findViewById<LinearLayout>(R.id.group_options_list)
            waitUntil { (0 until options.childCount).any { (options.getChildAt(it) as TextView).text == title } }
            (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == title }.performClick()
        }
        pickOption("Turn notifications off")
        waitUntil { server.people.groupMembers.getValue(group).getValue(user).notificationsEnabled.not() }
        pickOption("Leave group")
        waitUntil { !server.people.groupMembers.getValue(group).containsKey(user) }
    }

    @Test
    fun peopleListOpensAProfileAndTheUserIsReported() {
        val (email, network, users) = newNetwork("People")
        val (_, colleague) = users

        val main = openMainScreen(email, "People")
        val fragment = main.show(UserListFragment.newInstance(com.vallelix.usecase.GetUsersUseCase.UsersCollectionType.NETWORK, network))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.user_list_recycler_view)
        waitUntil { list.childCount == 2 }
        list.rows().first().performClick()
        var next: Intent? = null
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(UserActivity::class.java.name, next!!.component!!.className)

        val profile = Robolectric.buildActivity(UserActivity::class.java, UserActivity.getStartIntent(main, network, colleague)).setup().get()
        waitUntil { profile.findViewById<TextView>(R.id.user_name).text.toString() == "Anna Tester" }
        waitUntil { profile.findViewById<View>(R.id.user_report).visibility == View.VISIBLE }
        profile.findViewById<Button>(R.id.user_report).performClick()
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.people.reports.any { it.second == colleague } }
    }

    @Test
    fun recentFilesAreListedAndAnImageOpensFullScreen() {
        val (email, network, _) = newNetwork("Files")
        server.people.addFile(network, "Plan.pdf", "application/pdf")
        server.people.addFile(network, "Team.jpg", "image/jpeg")
        server.people.addFile(network, "Archive", "inode/directory")

        val main = openMainScreen(email, "Files")
        val fragment = main.show(FilesListFragment.newInstance("recent_files", false))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.files_list_recycler_view)
        waitUntil { list.childCount == 2 }
        assertEquals(setOf("Plan.pdf", "Team.jpg"), list.rows().map { it.text(R.id.file_item_name) }.toSet())

        list.rows().first { it.text(R.id.file_item_name) == "Team.jpg" }.performClick()
        var next: Intent? = null
        waitUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(FullscreenImageActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun networkFilesShowTheRootFolderAndAFolderOpens() {
        val (email, network, _) = newNetwork("Folders")
        val archive = server.people.addFile(network, "Archive", "inode/directory")
        server.people.addFile(network, "Inside.txt", "text/plain", parentEid = archive)
        server.people.addFile(network, "Top.pdf", "application/pdf")

        val main = openMainScreen(email, "Folders")
        val fragment = main.show(FilesListFragment.newInstance(server.people.rootFolder(network), false))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.files_list_recycler_view)
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("Archive", "Top.pdf"), list.rows().map { it.text(R.id.file_item_name) })

        list.rows().first().performClick()
        waitUntil { list.childCount == 1 && list.rows().single().text(R.id.file_item_name) == "Inside.txt" }
        assertEquals("Archive", fragment.requireView().findViewById<TextView>(R.id.files_list_folder_title).text.toString())
    }
}
