package com.vallelix

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.compose.news.ComposeNewsActivity
import com.vallelix.feature.compose.poll.ComposePollActivity
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.news.list.NewsListFragment
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsFragment
import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsDialogFragment
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import java.time.Instant
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 11 to 15: compose news, read news, polls, events and event reminders, in the app against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsPollsEventsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server

    /** The user (who may post news and polls) in a new network with a colleague, signed in on the main screen. */
    private fun signedIn(name: String): Triple<MainActivity, String, Pair<String, String>> {
        val (email, user) = TestServer.newUser()
        val (_, colleague) = TestServer.newUser()
        val network = server.addNetwork(name, permissions = listOf("post_message", "post_poll", "post_polls_to_network", "post_news"))
        server.addNetwork("Other").also { server.addMember(it, user) }
        server.addMember(network, user)
        server.addMember(network, colleague)
        return Triple(openMainScreen(email, name), network, user to colleague)
    }

    /** Lets the composer's background saves finish (a newer change of the same kind would cancel a running one). */
    private fun settle() = repeat(5) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun LinearLayout.views() = (0 until childCount).map { getChildAt(it) }

    private fun LinearLayout.button(text: Int) = views().filterIsInstance<Button>().first { it.text == it.context.getString(text) }

    @Test
    fun aPollIsCreatedVotedOnLockedAndEnded() {
        val (main, network, users) = signedIn("Polls")
        val compose = Robolectric.buildActivity(ComposePollActivity::class.java, ComposePollActivity.getStartIntent(main, network, network)).setup().get()
        val answers = compose.findViewById<LinearLayout>(R.id.answersContainer)
        waitUntil { answers.childCount >= 3 }
        compose.findViewById<EditText>(R.id.pollTitleEditText).setText("Where do we eat?")
        settle()
        answers.getChildAt(0).findViewById<EditText>(R.id.answerEditText).setText("Pizza")
        settle()
        waitUntil { compose.findViewById<TextView>(R.id.recipientTextView).text.toString() != compose.getString(R.string.COMPOSE_POLL_NO_RECIPIENT) }
        compose.findViewById<Button>(R.id.postButton).performClick()
        // One answer is not enough: the composer says so and nothing is posted
        waitUntil { compose.findViewById<TextView>(R.id.errorTextView).text.toString() == compose.getString(R.string.COMPOSE_POLL_FIELDS_MISSING) }
        assertTrue(server.newsPolls.polls.isEmpty() || server.stream.messages.values.none { it.title == "Where do we eat?" })

        answers.getChildAt(1).findViewById<EditText>(R.id.answerEditText).setText("Sushi")
        settle()
        answers.getChildAt(2).findViewById<EditText>(R.id.answerEditText).setText("Salad")
        waitUntil { answers.childCount == 4 }
        compose.findViewById<Button>(R.id.postButton).performClick()
        waitUntil { server.stream.messages.values.any { it.messageType == "poll" && it.title == "Where do we eat?" } }
        val poll = server.stream.messages.values.first { it.title == "Where do we eat?" }.eid
        assertEquals(listOf("Pizza", "Sushi", "Salad"), server.newsPolls.polls.getValue(poll).answers.map { it.title })
        server.newsPolls.polls.getValue(poll).answers[1].voters += users.second

        val detail = Robolectric.buildActivity(PollDetailActivity::class.java, PollDetailActivity.getStartIntent(main, network, poll, false)).setup().get()
        val options = detail.findViewById<LinearLayout>(R.id.optionsContainer)
        waitUntil { options.childCount == 3 }
        (options.getChildAt(0) as CheckBox).performClick()
        waitUntil { users.first in server.newsPolls.polls.getValue(poll).answers[0].voters }
        val actions = detail.findViewById<LinearLayout>(R.id.actionsContainer)
        waitUntil { actions.views().any { (it as Button).text == detail.getString(R.string.POLL_DETAIL_UNVOTE) } }
        actions.button(R.string.POLL_DETAIL_UNVOTE).performClick()
        waitUntil { server.newsPolls.polls.getValue(poll).answers.sumOf { it.voters.size } == 1 }

        waitUntil { actions.views().any { (it as Button).text == detail.getString(R.string.POLL_DETAIL_LOCK) } }
        actions.button(R.string.POLL_DETAIL_LOCK).performClick()
        waitUntil { server.stream.messages.getValue(poll).locked }
        waitUntil { actions.views().any { (it as Button).text == detail.getString(R.string.POLL_DETAIL_END) } }
        actions.button(R.string.POLL_DETAIL_END).performClick()
        waitUntil { server.newsPolls.polls.getValue(poll).ended }
    }
}
