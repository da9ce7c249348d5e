package com.vallelix

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.ui.activities.EditHistoryActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.ui.activities.UpdateDetailActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 8 and 38: an opened update is liked, its options sheet follows the rules, its edit history lists the edits. */
@RunWith(RobolectricTestRunner::class)
class UpdateDetailTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server

    /** A user and a colleague in a new network (and the user in a second one, so the chooser shows a list). */
    private fun network(name: String): Triple<String, String, Pair<String, String>> {
        val (email, user) = TestServer.newUser()
        val (_, colleague) = TestServer.newUser()
        val network = server.addNetwork(name)
        server.addNetwork("Other").also { server.addMember(it, user) }
        server.addMember(network, user)
        server.addMember(network, colleague)
        return Triple(email, network, user to colleague)
    }

    private fun openUpdate(main: MainActivity, network: String, update: String): UpdateDetailActivity =
        Robolectric.buildActivity(UpdateDetailActivity::class.java, UpdateDetailActivity.getStartIntent(main, network, update, false))
            .setup().get()

    private fun UpdateDetailActivity.bodies(): List<String> {
        val list = findViewById<RecyclerView>(R.id.update_detail_list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.messageBodyText)?.text?.toString() }
    }

    private fun UpdateDetailActivity.optionTexts(update: String, network: String): List<String> {
        MessageOptionsFragment.newInstance(network, update).show(supportFragmentManager, MessageOptionsFragment.TAG)
        var options: LinearLayout? = null
        waitUntil {
            options = (supportFragmentManager.findFragmentByTag(MessageOptionsFragment.TAG) as? MessageOptionsFragment)
                ?.view?.findViewById(R.id.message_options_list)
            (options?.childCount ?: 0) > 0
        }
        return (0 until options!!.childCount).map { i ->
            val row = options!!.getChildAt(i)
            (row as? TextView ?: row.findViewById<TextView>(R.id.messageOptionText)).text.toString()
        }
    }

    @Test
    fun anOpenedUpdateIsLikedOnTheServer() {
        val (email, network, people) = network("Detail")
        val update = server.stream.addMessage(network, people.second, "Open me")
        val main = openMainScreen(email, "Detail")

        val detail = openUpdate(main, network, update)
        waitUntil { detail.bodies().contains("Open me") }
        detail.findViewById<RecyclerView>(R.id.update_detail_list).getChildAt(0)
            .findViewById<View>(R.id.likeImageButton).performClick()
        waitUntil { server.requests().contains("POST networks/$network/messages/$update/like") }
        assertTrue(people.first in server.stream.messages.getValue(update).likers)
    }

    @Test
    fun theOptionsSheetOffersEditAndDeleteToTheAuthorAndReportToOthers() {
        val (email, network, people) = network("Options")
        val mine = server.stream.addMessage(network, people.first, "Mine")
        val theirs = server.stream.addMessage(network, people.second, "Theirs")
        val main = openMainScreen(email, "Options")

        val own = openUpdate(main, network, mine)
        waitUntil { own.bodies().contains("Mine") }
        val ownOptions = own.optionTexts(mine, network)
        assertTrue(ownOptions.containsAll(listOf("Edit", "Delete")))
        assertFalse(ownOptions.contains("Report content"))

        val other = openUpdate(main, network, theirs)
        waitUntil { other.bodies().contains("Theirs") }
        val otherOptions = other.optionTexts(theirs, network)
        assertTrue(otherOptions.contains("Report content"))
        assertFalse(otherOptions.contains("Delete"))
    }

    @Test
    fun theEditHistoryListsEveryVersionTheOriginalFirst() {
        val (email, network, people) = network("History")
        val update = server.stream.addMessage(network, people.first, "First text")
        server.message.edit(update, "Second text")
        server.message.edit(update, "Third text")
        val main = openMainScreen(email, "History")

        val history = Robolectric.buildActivity(
            EditHistoryActivity::class.java, EditHistoryActivity.getStartIntent(main, network, update),
        ).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.edit_history_list)
        waitUntil { list.childCount == 3 }
        val bodies = (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.edit_history_body).text.toString() }
        assertEquals(listOf("First text", "Second text", "Third text"), bodies)
    }
}
