/*
 * Signs a new member in, opens the composer from the main screen's floating button, and checks
 * each step against the requests and messages held by the test server. The composer is built by
 * hand from the intent the main screen started, because Robolectric records started activities
 * without running them. Picker results are delivered the same way through shadowOf. The camera
 * intent is only inspected and never answered, so the picked file is the only attachment. Finally
 * the main screen's timeline must show the sent update with its file.
 */
package com.vallelix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An update with text and a file is composed from the main screen's FAB, sent and shown in the stream; an empty one can't be sent. */
@RunWith(RobolectricTestRunner::class)
class ComposeMessageTest : AppTest() {

    @Test
    fun anUpdateWithTextAndAFileIsSentFromTheFabAndShowsInTheStreamAndAnEmptyOneCannotBe() {
        // A fresh member keeps the network free of other messages, so the later single() finds
        // exactly one.
        val (email, user, network) = TestServer.newMember("Compose")

        val main = openMainScreen(email, "Compose")
        val fab = main.findViewById<View>(R.id.main_fab)
        // The floating button composes updates only once its description says so.
        waitUntil { fab.contentDescription == main.getString(R.string.FAB_ACTION_UPDATE) }
        fab.performClick()
        var composeIntent: Intent? = null
        // Each nextStartedActivity call removes one recorded intent; intents for other screens are
        // dropped until the composer's appears.
        waitUntil {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ComposeMessageActivity::class.java.name }
                ?.also { composeIntent = it } != null
        }

        // setup() takes the composer through create, start and resume.
        val compose = Robolectric.buildActivity(ComposeMessageActivity::class.java, composeIntent).setup().get()
        val recipient = compose.findViewById<TextView>(R.id.recipientTextView)
        val body = compose.findViewById<EditText>(R.id.bodyEditText)
        val send = compose.findViewById<Button>(R.id.sendButton)
        // The network is the recipient; with no text nor attachment the update can't be sent.
        waitUntil { recipient.text.toString() == compose.getString(R.string.RECIPIENT_NETWORK_NAME) && body.isEnabled }
        // The server confirms that nothing was posted either.
        assertFalse(send.isEnabled)
        assertTrue(server.requests().none { it.startsWith("POST networks/$network/messages") })

        body.setText("Hello from the composer")
        compose.findViewById<View>(R.id.attachButton).performClick()
        // The options fragment is shown asynchronously, so its view is awaited before the click.
        waitUntil { compose.supportFragmentManager.findFragmentByTag("attachment_options")?.view != null }
        compose.supportFragmentManager.findFragmentByTag("attachment_options")!!.requireView().findViewById<View>(R.id.addAttachmentOption).performClick()
        val picker = shadowOf(compose).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val file = Uri.parse("content://com.example.files/agenda.txt")
        // The content resolver serves these bytes for the URI, so the composer can read and upload
        // the file.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(file) { "Monday: kick-off".byteInputStream() }
        // Delivers the picker's result as if the user had chosen this file.
        shadowOf(compose).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        // Once the upload is in the state, its name shows and send becomes enabled.
        waitUntil { compose.findViewById<TextView>(R.id.attachmentsTextView).text.toString() == "agenda.txt" && send.isEnabled }
        // The camera is handed a content URI of the app's own provider to write the photo to
        compose.findViewById<View>(R.id.attachButton).performClick()
        waitUntil { compose.supportFragmentManager.findFragmentByTag("attachment_options")?.view != null }
        compose.supportFragmentManager.findFragmentByTag("attachment_options")!!.requireView().findViewById<View>(R.id.takePhotoOption).performClick()
        val camera = shadowOf(compose).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to "content", camera.action to camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.scheme)
        // Sends the text with agenda.txt alone, since no photo was ever returned.
        send.performClick()
        waitUntil { server.stream.messages.values.any { it.networkEid == network && it.authorEid == user && it.body == "Hello from the composer" } }
        waitUntil { compose.isFinishing }
        val sent = server.stream.messages.values.single { it.networkEid == network && it.authorEid == user }
        // The sent message has exactly one attachment, resolved to its upload's name.
        assertEquals(listOf("agenda.txt"), server.message.attachments.getValue(sent.eid).map { server.people.uploads.getValue(it).name })

        val timeline = main.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        waitUntil { timeline.childCount > 0 && timeline.getChildAt(0).findViewById<TextView>(R.id.messageBodyText).text.toString() == "Hello from the composer" }
        val embeds = timeline.getChildAt(0).findViewById<ViewGroup>(R.id.messageEmbedView)
        // The file shows among the message's embeds as a text that starts with its name.
        assertTrue((0 until embeds.childCount).any { (embeds.getChildAt(it) as? TextView)?.text?.startsWith("agenda.txt") == true })
    }
}
