package com.vallelix

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.compose.message.ComposeMessageActivity
import com.vallelix.ui.activities.LoginActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 10: an update is composed from the main screen's FAB and sent; an empty one can't be sent. */
@RunWith(RobolectricTestRunner::class)
class ComposeMessageTest : AppTest() {

    @Test
    fun anUpdateWithTextIsSentFromTheFabAndAnEmptyOneCannotBe() {
        val (email, user, network) = TestServer.newMember("Compose")

        val main = openMainScreen(email, "Compose")
        val fab = main.findViewById<View>(R.id.main_fab)
        waitUntil { fab.contentDescription == main.getString(R.string.FAB_ACTION_UPDATE) }
        fab.performClick()
        var composeIntent: Intent? = null
        waitUntil {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ComposeMessageActivity::class.java.name }
                ?.also { composeIntent = it } != null
        }

        val compose = Robolectric.buildActivity(ComposeMessageActivity::class.java, composeIntent).setup().get()
        val recipient = compose.findViewById<TextView>(R.id.recipientTextView)
        val body = compose.findViewById<EditText>(R.id.bodyEditText)
        val send = compose.findViewById<Button>(R.id.sendButton)
        // The network is the recipient; with no text nor attachment the update can't be sent.
        waitUntil { recipient.text.toString() == compose.getString(R.string.RECIPIENT_NETWORK_NAME) && body.isEnabled }
        assertFalse(send.isEnabled)
        assertTrue(server.requests().none { it.startsWith("POST networks/$network/messages") })

        body.setText("Hello from the composer")
        waitUntil { send.isEnabled }
        send.performClick()
        waitUntil { server.stream.messages.values.any { it.networkEid == network && it.authorEid == user && it.body == "Hello from the composer" } }
        waitUntil { compose.isFinishing }
        assertTrue(server.requests().any { it.startsWith("POST networks/$network/messages") })
        assertEquals(1, server.stream.messages.values.count { it.networkEid == network && it.authorEid == user })
    }
}
