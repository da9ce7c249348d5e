/*
 * Robolectric tests of an update opened in UpdateDetailActivity. Each test builds a network
 * holding the user and a colleague, seeds messages on the server, logs in with openMainScreen and
 * opens the detail by its start Intent. It drives the screen with clicks and waits with waitUntil
 * until both the views and server.stream show the change. The options sheet is shown by the
 * helpers here, and its rows are found by their label text, so the tests depend on that wording.
 * Activities the app starts are not run, so the tests take the next started Intent from the shadow
 * and build that activity themselves.
 */
package com.vallelix

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.compose.message.ComposeMessageActivity
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.ui.activities.EditHistoryActivity
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.GroupActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.ui.activities.UpdateDetailActivity
import nl.vallelix.mytao.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** An opened update is liked, unliked, subscribed, pinned, translated and commented (comments in order, liked, edited, deleted), its recipients listed, its options sheet follows the rules, it is edited and its edit history lists the edits. */
@RunWith(RobolectricTestRunner::class)
class UpdateDetailTest : AppTest() {

    /** A user and a colleague in a new network (and the user in a second one, so the chooser shows a list). */
    private fun network(name: String, features: Map<String, Boolean> = emptyMap(), permissions: List<String> = emptyList()): Triple<String, String, Pair<String, String>> {
        // Features and permissions apply to the new network, not to the second one that newMember
        // adds.
        val (email, user, network) = TestServer.newMember(name, features, permissions)
        val colleague = TestServer.newUser().second.also { server.addMember(network, it) }
        // people.first is the logged-in user and people.second the colleague; the return order
        // differs from newMember's.
        return Triple(email, network, user to colleague)
    }

    /**
     * Opens the detail directly by its Intent, without going through the timeline.
     */
    private fun openUpdate(main: MainActivity, network: String, update: String): UpdateDetailActivity =
        Robolectric.buildActivity(UpdateDetailActivity::class.java, UpdateDetailActivity.getStartIntent(main, network, update, false))
            .setup().get()

    /**
     * Only laid-out rows are read, and rows without a messageBodyText view are skipped.
     */
    private fun UpdateDetailActivity.bodies(): List<String> {
        val list = findViewById<RecyclerView>(R.id.update_detail_list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.messageBodyText)?.text?.toString() }
    }

    private fun UpdateDetailActivity.optionRows(update: String, network: String): Map<String, View> {
        // Waits until any earlier sheet is gone, however it closed, so the lookup by TAG below
        // finds the new sheet and not the old one.
        waitUntil { supportFragmentManager.findFragmentByTag(MessageOptionsFragment.TAG) == null }
        MessageOptionsFragment.newInstance(network, update).show(supportFragmentManager, MessageOptionsFragment.TAG)
        var options: LinearLayout? = null
        // The sheet's view is created later, on the looper, so this polls until the list has rows.
        waitUntil {
            options = (supportFragmentManager.findFragmentByTag(MessageOptionsFragment.TAG) as? MessageOptionsFragment)
                ?.view?.findViewById(R.id.message_options_list)
            (options?.childCount ?: 0) > 0
        }
        // A row is either a TextView itself or holds one with messageOptionText. With associate,
        // two rows of the same label would leave only the last.
        return (0 until options!!.childCount).associate { i ->
            val row = options!!.getChildAt(i)
            (row as? TextView ?: row.findViewById<TextView>(R.id.messageOptionText)).text.toString() to row
        }
    }

    /**
     * Dismisses the sheet after reading it, so the next optionRows call does not wait forever at
     * its first step.
     */
    private fun UpdateDetailActivity.optionTexts(update: String, network: String): List<String> = optionRows(update, network).keys.toList()
        .also { (supportFragmentManager.findFragmentByTag(MessageOptionsFragment.TAG) as MessageOptionsFragment).dismiss() }

    @Test
    fun theAuthorLocksAnUpdateAndTurnsItsNotificationsOffFromTheOptionsSheet() {
        val (email, network, people) = network("Lock")
        // Written by the logged-in user, so the author's options (Lock) are offered.
        val mine = server.stream.addMessage(network, people.first, "Mine")
        val main = openMainScreen(email, "Lock")

        val detail = openUpdate(main, network, mine)
        waitUntil { detail.bodies().contains("Mine") }
        detail.optionRows(mine, network).getValue("Lock").performClick()
        waitUntil { server.stream.messages.getValue(mine).locked }
        // Each try opens and dismisses a fresh sheet until its label has turned to Unlock.
        waitUntil { detail.optionTexts(mine, network).contains("Unlock") }
        // The row being present shows the author starts out subscribed.
        detail.optionRows(mine, network).getValue("Turn off notifications").performClick()
        waitUntil { people.first !in server.stream.messages.getValue(mine).subscribers }
    }

    @Test
    fun anOpenedUpdateIsLikedUnlikedSubscribedPinnedAndTranslated() {
        // The translations feature and the pin_message permission make the Translate and Pin rows
        // appear.
        val (email, network, people) = network("Detail", mapOf("translations" to true), listOf("post_message", "pin_message"))
        // The colleague's update, so the user starts neither liking nor subscribed.
        val update = server.stream.addMessage(network, people.second, "Open me")
        val main = openMainScreen(email, "Detail")
        // The server's own message object, read over and over by the waits below.
        val msg = server.stream.messages.getValue(update)
        // The like button is looked up again on each call, because the row can be rebound after a
        // change.
        val like = { detail: UpdateDetailActivity -> detail.findViewById<RecyclerView>(R.id.update_detail_list).getChildAt(0).findViewById<View>(R.id.likeImageButton) }

        val detail = openUpdate(main, network, update)
        waitUntil { detail.bodies().contains("Open me") }
        like(detail).performClick()
        waitUntil { people.first in msg.likers }
        // The button's selected state is how the detail shows a like.
        waitUntil { like(detail).isSelected }
        like(detail).performClick()
        waitUntil { people.first !in msg.likers && !like(detail).isSelected }
        // Unliking uses its own endpoint, not a second like request.
        assertTrue(server.requests().contains("POST networks/$network/messages/$update/unlike"))

        detail.optionRows(update, network).getValue("Turn on notifications").performClick()
        waitUntil { people.first in msg.subscribers }
        detail.optionRows(update, network).getValue("Pin").performClick()
        waitUntil { msg.pinnerEid == people.first }
        // Both labels have turned once the sheet is rebuilt from the new state.
        waitUntil { detail.optionTexts(update, network).containsAll(listOf("Unpin", "Turn off notifications")) }
        detail.optionRows(update, network).getValue("Translate").performClick()
        // The server's translation returns the body with a "[translated] " prefix.
        waitUntil { detail.bodies().contains("[translated] Open me") }
    }

    @Test
    fun theOptionsSheetOffersEditAndDeleteToTheAuthorAndReportToOthers() {
        val (email, network, people) = network("Options")
        val mine = server.stream.addMessage(network, people.first, "Mine")
        val theirs = server.stream.addMessage(network, people.second, "Theirs")
        val main = openMainScreen(email, "Options")

        val own = openUpdate(main, network, mine)
        waitUntil { own.bodies().contains("Mine") }
        // As author the user is offered Edit and Delete but not Report content.
        val ownOptions = own.optionTexts(mine, network)
        assertTrue(ownOptions.containsAll(listOf("Edit", "Delete")))
        assertFalse(ownOptions.contains("Report content"))

        val other = openUpdate(main, network, theirs)
        waitUntil { other.bodies().contains("Theirs") }
        val otherOptions = other.optionTexts(theirs, network)
        assertTrue(otherOptions.contains("Report content"))
        // Without translations enabled nor the pin permission in the network, neither is offered.
        assertFalse(otherOptions.any { it in listOf("Delete", "Translate", "Pin") })
    }

    /** Edits the text that the composer started from [from] shows under [title] and sends it; the composer closes. */
    private fun editInComposer(from: Activity, before: String, after: String, title: String) {
        // peek leaves the Intent in place; nextStartedActivity on the next line takes it off.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val compose = Robolectric.buildActivity(ComposeMessageActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // An edit shows what it edits, with no recipient to change
        assertEquals(title to false, compose.title.toString() to compose.findViewById<View>(R.id.recipientTextView).isShown)
        val body = compose.findViewById<EditText>(R.id.bodyEditText)
        // The composer is filled in later, so this waits for the old text and an enabled send
        // button before replacing the text.
        waitUntil { body.text.toString() == before && compose.findViewById<View>(R.id.sendButton).isEnabled }
        body.setText(after)
        compose.findViewById<View>(R.id.sendButton).performClick()
        // Sending closes the composer.
        waitUntil { compose.isFinishing }
    }

    @Test
    fun theAuthorEditsAnUpdateAndTheEditHistoryListsEveryVersionTheOriginalFirst() {
        val (email, network, people) = network("History")
        val update = server.stream.addMessage(network, people.first, "First text")
        val main = openMainScreen(email, "History")

        val detail = openUpdate(main, network, update)
        // Each round waits for the previous text, so the second edit starts from the result of the
        // first.
        for ((before, after) in listOf("First text" to "Second text", "Second text" to "Third text")) {
            waitUntil { detail.bodies().contains(before) }
            detail.optionRows(update, network).getValue("Edit").performClick()
            editInComposer(detail, before, after, "Edit update")
        }
        waitUntil { detail.bodies().contains("Third text") }
        // The server holds the last version.
        assertEquals("Third text", server.stream.messages.getValue(update).body)
        // Marked as edited, in the detail and on the timeline
        fun RecyclerView.edited() = getChildAt(0)?.findViewById<TextView>(R.id.isEditedTextView)?.takeIf { it.isShown }?.text?.toString()
        // A null result means no row yet or the mark is hidden, so the waits hold until "Edited"
        // is shown.
        waitUntil { detail.findViewById<RecyclerView>(R.id.update_detail_list).edited() == "Edited" }
        // The timeline's first row is marked too, since this is the only update of the network.
        waitUntil { main.findViewById<RecyclerView>(R.id.timelineRecyclerView).edited() == "Edited" }

        detail.optionRows(update, network).getValue("Edit history").performClick()
        waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val history = Robolectric.buildActivity(EditHistoryActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.edit_history_list)
        // Three rows: the original and the two edits.
        waitUntil { list.childCount == 3 }
        val bodies = (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.edit_history_body).text.toString() }
        // Oldest first, starting with the original text.
        assertEquals(listOf("First text", "Second text", "Third text"), bodies)
    }

    @Test
    fun twoCommentsWrittenOnAnUpdateShowInOrderOneIsLikedAndEditedAndOneDeleted() {
        val (email, network, people) = network("Comments")
        // The colleague's update, so the comments come from the user.
        val update = server.stream.addMessage(network, people.second, "Comment on me")
        val main = openMainScreen(email, "Comments")
        val timeline = main.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        waitUntil { timeline.childCount > 0 }
        // The timeline's comment button opens the detail of that update.
        timeline.getChildAt(0).findViewById<View>(R.id.commentImageButton).performClick()
        // The started Intent is read right after the click, with no wait.
        val detail = Robolectric.buildActivity(UpdateDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A shown comment field means the detail is ready to take a comment.
        waitUntil { detail.bodies().contains("Comment on me") && detail.findViewById<View>(R.id.commentEditText).isShown }
        val comments = detail.findViewById<RecyclerView>(R.id.commentsRecyclerView)
        val shown = { (0 until comments.childCount).map { comments.getChildAt(it).findViewById<TextView>(R.id.comment_body).text.toString() } }

        for (text in listOf("Nice one", "Second thought")) {
            // An empty field with the send button disabled means the previous comment was sent and
            // the field cleared.
            waitUntil { detail.findViewById<EditText>(R.id.commentEditText).text.isEmpty() && !detail.findViewById<View>(R.id.sendCommentButton).isEnabled }
            detail.findViewById<EditText>(R.id.commentEditText).setText(text)
            waitUntil { detail.findViewById<View>(R.id.sendCommentButton).isEnabled }
            detail.findViewById<View>(R.id.sendCommentButton).performClick()
            // The new comment appears as the last row.
            waitUntil { shown().lastOrNull()?.contains(text) == true }
        }
        // Comments are the server messages whose parentEid is the update; their order is checked
        // next.
        val written = server.stream.messages.values.filter { it.parentEid == update }
        assertEquals(listOf("Nice one", "Second thought"), written.map { it.body })
        assertTrue(written.all { it.authorEid == people.first })
        assertEquals(listOf("Nice one", "Second thought"), shown())

        comments.getChildAt(0).findViewById<View>(R.id.comment_like).performClick()
        waitUntil { people.first in written[0].likers }
        comments.getChildAt(0).performLongClick()
        // The long click opens a popup menu; ShadowPopupMenu hands back the latest one, and single
        // requires exactly one Edit item.
        val edit = ShadowPopupMenu.getLatestPopupMenu().menu.let { menu -> (0 until menu.size()).map(menu::getItem).single { it.title == "Edit" } }
        // invoke is not on the MenuItem interface, so it is reached by reflection on the item's
        // class; it runs the item's click handling.
        edit.javaClass.getMethod("invoke").invoke(edit)
        // The composer's title names the author of the commented update, here the colleague Anna
        // Tester.
        editInComposer(detail, "Nice one", "Nice one, edited", "Comment on the post of Anna Tester")
        waitUntil { written[0].body == "Nice one, edited" && shown() == listOf("Nice one, edited", "Second thought") }
        // Only the edited first comment shows the edited mark.
        assertEquals(listOf(true, false), (0..1).map { comments.getChildAt(it).findViewById<View>(R.id.comment_edited).isShown })

        comments.getChildAt(1).performLongClick()
        val delete = ShadowPopupMenu.getLatestPopupMenu().menu.let { menu -> (0 until menu.size()).map(menu::getItem).single { it.title == "Delete" } }
        delete.javaClass.getMethod("invoke").invoke(delete)
        // The server marks the comment deleted by someone, and the list drops it.
        waitUntil { written[1].deletedBy != null && shown() == listOf("Nice one, edited") }
    }

    @Test
    fun theRecipientsOfAGroupUpdateListTheGroupWhichOpensIt() {
        val (email, network, people) = network("Audience")
        val group = server.people.addGroup(network, "Runners")
        server.people.addGroupMember(group, people.second)
        // thread = group addresses the update to the group.
        val update = server.stream.addMessage(network, people.second, "To the runners", thread = group)
        val main = openMainScreen(email, "Audience")
        val detail = openUpdate(main, network, update)
        waitUntil { detail.bodies().contains("To the runners") }

        val header = detail.findViewById<RecyclerView>(R.id.update_detail_list).getChildAt(0).findViewById<TextView>(R.id.messageHeaderTextView)
        (header.text as Spanned).getSpans(0, header.text.length, ClickableSpan::class.java).single().onClick(header)
        var next: Intent? = null
        // The header's clickable span starts the recipients screen; its Intent is caught here.
        waitUntil { shadowOf(detail).nextStartedActivity?.also { next = it } != null }
        val recipients = Robolectric.buildActivity(UserListActivity::class.java, next).setup().get()
        val list = recipients.findViewById<RecyclerView>(R.id.user_list_recycler_view)
        // One row: the group itself, not its members one by one.
        waitUntil { list.childCount == 1 }
        assertEquals("Runners", list.getChildAt(0).findViewById<TextView>(R.id.user_item_name).text.toString())
        // The list is loaded from the update's recipients endpoint.
        assertTrue(server.requests().contains("GET networks/$network/messages/$update/recipients"))
        list.getChildAt(0).performClick()
        // Tapping the group row starts GroupActivity, checked by the class name in the Intent's
        // component.
        assertEquals(GroupActivity::class.java.name, shadowOf(recipients).nextStartedActivity.component?.className)
    }

    @Test
    fun aWebAppsMultiUserPickerReturnsThePickedUsersOnceEnoughArePicked() {
        val (email, network, _) = network("Pickers")
        // nanoTime keeps the e-mail unique within the shared server.
        val bob = server.addUser("bob.${System.nanoTime()}@example.com", "pw", "Bob", "Baker").also { server.addMember(network, it) }
        val cleo = server.addUser("cleo.${System.nanoTime()}@example.com", "pw", "Cleo", "Cook").also { server.addMember(network, it) }
        val main = openMainScreen(email, "Pickers")
        // Settings as a web app passes them: several users may be picked and two are required.
        val settings = JSONObject("""{"selectMultiple": true, "numRequired": 2}""")
        val picker = Robolectric.buildActivity(SelectUsersActivity::class.java, SelectUsersActivity.newIntent(main, network, settings)).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.select_users_recycler_view)
        val row = { name: String -> (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.select_user_name).text == name } }
        waitUntil { row("Bob Baker") != null && row("Cleo Cook") != null }

        row("Bob Baker")!!.performClick()
        shadowOf(picker).clickMenuItem(R.id.action_select_users_done)
        // With one user picked, done does not close the picker.
        assertFalse(picker.isFinishing)
        row("Cleo Cook")!!.performClick()
        shadowOf(picker).clickMenuItem(R.id.action_select_users_done)
        assertTrue(picker.isFinishing)
        // Compared as sets, so the order of the returned eids is not asserted.
        assertEquals(setOf(bob, cleo), shadowOf(picker).resultIntent.getStringArrayListExtra(Extra.SELECTED_USERS_EIDS)!!.toSet())
    }
}
