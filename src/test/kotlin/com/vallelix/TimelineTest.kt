package com.vallelix

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 7: the main screen's timeline tab shows the network's updates newest first, a pinned one on top, and loads more on scroll. */
@RunWith(RobolectricTestRunner::class)
class TimelineTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val server get() = TestServer.server

    private fun RecyclerView.texts(): List<String> = (0 until childCount).mapNotNull { i ->
        getChildAt(i).findViewById<TextView>(R.id.messageBodyText)?.text?.toString()
    }

    @Test
    fun likingAnUpdateChangesWhatTheServerHolds() {
        val (email, user) = TestServer.newUser()
        val network = server.addNetwork("Likes")
        server.addNetwork("Elsewhere").also { server.addMember(it, user) }
        server.addMember(network, user)
        val update = server.stream.addMessage(network, user, "Like me")

        val main = openMainScreen(email, "Likes")
        val timeline = main.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        waitUntil { timeline.texts().contains("Like me") }
        timeline.getChildAt(0).findViewById<android.view.View>(R.id.likeImageButton).performClick()
        waitUntil { server.requests().contains("POST networks/$network/messages/$update/like") }
        assertTrue(user in server.stream.messages.getValue(update).likers)
    }
}
