/*
 * Runs four user journeys through real activities and fragments under Robolectric. Each starts
 * from signedIn, which creates a network with a user and a colleague on the test server and opens
 * the main screen. Screens the app starts are built by hand from the recorded intents, and their
 * results are handed back with receiveResult. Assertions mostly wait on server data, such as
 * messages, uploads, votes and reminders, and on the views that redraw from it. Helpers let the
 * composers' background saves finish and find views in containers rebuilt on every render.
 */
package com.vallelix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.compose.news.ComposeNewsActivity
import com.vallelix.feature.compose.poll.ComposePollActivity
import com.vallelix.feature.event.detail.EventDetailActivity
import com.vallelix.feature.event.filter.EventFilterActivity
import com.vallelix.feature.event.list.EventListFragment
import com.vallelix.feature.news.detail.NewsDetailActivity
import com.vallelix.feature.news.list.NewsListFragment
import com.vallelix.feature.poll.PollDetailActivity
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsFragment
import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsDialogFragment
import com.vallelix.ui.activities.MainActivity
import java.io.ByteArrayOutputStream
import stubserver.MoreArea
import java.time.Instant
import nl.vallelix.mytao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Compose news, read news, polls, events and event reminders, in the app against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsPollsEventsTest : AppTest() {

    /** The user (who may post news and polls) in a new network with a colleague, signed in on the main screen. */
    private fun signedIn(name: String, features: Map<String, Boolean> = emptyMap()): Triple<MainActivity, String, Pair<String, String>> {
        // The user gets rights to post messages, polls and news. The default features are merged
        // with the caller's, and a caller's entry wins on the same key.
        val (email, user, network) = TestServer.newMember(name, permissions = listOf("post_message", "post_poll", "post_polls_to_network", "post_news"),
            features = mapOf("acknowledgeable_news" to true, "event_reminders_v4" to true, "events" to true) + features)
        // The colleague joins the user's network and also a second network, "Other".
        val (colleagueEmail, colleague) = TestServer.newUser().also { server.addMember(network, it.second) }
        server.addMember(server.addNetwork("Other"), colleague)
        // Kept so a test can reopen the app as either person.
        emails = email to colleagueEmail
        // Returns the main screen, the network, and the pair (user, colleague).
        return Triple(openMainScreen(email, name), network, user to colleague)
    }

    /** The e-mails of the user and the colleague of the last [signedIn]. */
    private lateinit var emails: Pair<String, String>

    /**
     * Every child must be a TextView, or the cast throws.
     */
    private fun LinearLayout.texts() = views().map { (it as TextView).text.toString() }

    /** Lets the composer's background saves finish (a newer change of the same kind would cancel a running one). */
    private fun settle() = repeat(5) {
        // Five rounds of a 50 ms sleep and a main-looper idle, about 250 ms in all, give
        // background work time to post back and then run what it posted.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The direct children in order.
     */
    private fun ViewGroup.views() = (0 until childCount).map { getChildAt(it) }

    /** Clicks the button [text] as soon as a render shows it: the container is rebuilt on every state the screen gets. */
    private fun ViewGroup.clickButton(text: Int) =
        waitUntil { views().firstOrNull { (it as? Button)?.text == context.getString(text) }?.performClick() != null }

    @Test
    fun newsIsComposedListedReadAndAcknowledged() {
        // custom_menu makes the More menu entry set below the way to reach the news.
        val (main, network, users) = signedIn("News", mapOf("custom_menu" to true))
        // An acknowledgeable article by the colleague, which the user later reads and
        // acknowledges.
        val mandatory = server.newsPolls.addNews(network, users.second, "Safety rules", "Read them", acknowledgeable = true)
        // The list offers to compose only to a user with a group to send news to
        server.people.addGroup(network, "Communications").also { server.people.addGroupMember(it, users.first) }
        // The network's news are an entry of its custom menu
        server.more.setMenu(network, listOf(MoreArea.MenuEntry("feature", "News", "/news")))
        // openFromMore returns a function that gives the fragment currently shown.
        val shown = main.openFromMore("News")
        waitUntil { shown() is NewsListFragment }
        val list = main.findViewById<RecyclerView>(R.id.newsRecyclerView)
        val composeButton = main.findViewById<View>(R.id.composeNewsButton)
        // One article is listed, and the compose button shows because the user belongs to a group.
        waitUntil { list.childCount == 1 && composeButton.visibility == View.VISIBLE }
        composeButton.performClick()
        val composeIntent = shadowOf(main).nextStartedActivity
        // The composer is built from the intent the list started.
        val compose = Robolectric.buildActivity(ComposeNewsActivity::class.java, composeIntent).setup().get()
        compose.findViewById<EditText>(R.id.titleEditText).setText("Quarterly results")
        compose.findViewById<EditText>(R.id.bodyEditText).setText("We did well.")
        // The camera is handed a content URI of the app's own provider to write the cover to
        compose.findViewById<View>(R.id.coverButton).performClick()
        waitUntil { compose.supportFragmentManager.findFragmentByTag("cover_options")?.view != null }
        compose.supportFragmentManager.findFragmentByTag("cover_options")!!.requireView().findViewById<View>(R.id.takePhotoOption).performClick()
        val camera = shadowOf(compose).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to "content", camera.action to camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.scheme)
        // The camera result is never returned, so the menu is opened again and the gallery used
        // instead.
        compose.findViewById<View>(R.id.coverButton).performClick()
        waitUntil { compose.supportFragmentManager.findFragmentByTag("cover_options")?.view != null }
        compose.supportFragmentManager.findFragmentByTag("cover_options")!!.requireView().findViewById<View>(R.id.pickFromGalleryOption).performClick()
        val picker = shadowOf(compose).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", picker.intent.action to picker.intent.type)
        // A 40×40 PNG serves as the picked image's bytes.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picked = Uri.parse("content://com.example.pictures/cover.png")
        shadowOf(compose.contentResolver).registerInputStreamSupplier(picked) { png.inputStream() }
        // The result passes through the ViewModel, the cropper and the upload.
        shadowOf(compose).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitUntil { server.people.uploads.values.any { it.networkEid == network } }
        // The newest upload in the network is taken to be the cover.
        val cover = server.people.uploads.values.last { it.networkEid == network }
        // The cropper rewrote the image as a JPEG under the cover_cropped name.
        assertEquals(true to "image/jpeg", (cover.name.startsWith("cover_cropped") && cover.name.endsWith(".jpg")) to cover.mimeType)
        // The composer shows the cropped 2:1 cover
        val coverView = compose.findViewById<ImageView>(R.id.coverImageView)
        // cropCover keeps the width of 40 and takes the height min(40, 40 / 2) = 20.
        assertEquals(View.VISIBLE to (40 to 20), coverView.visibility to (coverView.drawable.intrinsicWidth to coverView.drawable.intrinsicHeight))
        // Lets background saves finish before waiting for send to become enabled.
        settle()
        val send = compose.findViewById<Button>(R.id.sendButton)
        waitUntil { send.isEnabled }
        send.performClick()
        waitUntil { server.stream.messages.values.any { it.networkEid == network && it.messageType == "news" && it.title == "Quarterly results" } }
        // Hands the composer's RESULT_OK back to the main screen, after which the list must show
        // the new article.
        shadowOf(main).receiveResult(composeIntent, Activity.RESULT_OK, null)
        // Both the colleague's article and the new one are listed.
        waitUntil { list.views().map { it.findViewById<TextView>(R.id.newsTitleTextView).text.toString() }.toSet() == setOf("Safety rules", "Quarterly results") }
        val article = server.stream.messages.values.first { it.title == "Quarterly results" }.eid
        // The article's header background is the uploaded cover.
        assertEquals(cover.eid, server.newsPolls.news.getValue(article).headerBackgroundEid)

        list.views().first { it.findViewById<TextView>(R.id.newsTitleTextView).text == "Safety rules" }.performClick()
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Opening the article marks it as read by the user.
        waitUntil { users.first in server.stream.messages.getValue(mandatory).readers }
        val actions = detail.findViewById<LinearLayout>(R.id.actionsContainer)
        actions.clickButton(R.string.NEWS_DETAIL_ACKNOWLEDGE)
        waitUntil { users.first in server.newsPolls.news.getValue(mandatory).acknowledgedBy }
        // Once the article is acknowledged, no action buttons remain.
        waitUntil { actions.childCount == 0 }
    }

    @Test
    fun aPollIsCreatedVotedOnLockedAndEnded() {
        val (main, network, users) = signedIn("Polls")
        // The poll composer is started directly, with the network as the recipient too.
        val compose = Robolectric.buildActivity(ComposePollActivity::class.java, ComposePollActivity.getStartIntent(main, network, network)).setup().get()
        val answers = compose.findViewById<LinearLayout>(R.id.answersContainer)
        // The form starts with at least three answer rows.
        waitUntil { answers.childCount >= 3 }
        compose.findViewById<EditText>(R.id.pollTitleEditText).setText("Where do we eat?")
        // Settling after each edit keeps the next change from cancelling a save that is still
        // running.
        settle()
        answers.getChildAt(0).findViewById<EditText>(R.id.answerEditText).setText("Pizza")
        settle()
        // Posting waits until the recipient has been resolved.
        waitUntil { compose.findViewById<TextView>(R.id.recipientTextView).text.toString() != compose.getString(R.string.COMPOSE_POLL_NO_RECIPIENT) }
        compose.findViewById<Button>(R.id.postButton).performClick()
        // One answer is not enough: the composer says so and nothing is posted
        waitUntil { compose.findViewById<TextView>(R.id.errorTextView).text.toString() == compose.getString(R.string.COMPOSE_POLL_FIELDS_MISSING) }
        // Either no poll exists or none has this title.
        assertTrue(server.newsPolls.polls.isEmpty() || server.stream.messages.values.none { it.title == "Where do we eat?" })

        answers.getChildAt(1).findViewById<EditText>(R.id.answerEditText).setText("Sushi")
        settle()
        answers.getChildAt(2).findViewById<EditText>(R.id.answerEditText).setText("Salad")
        // Filling the last row adds a fourth, empty one.
        waitUntil { answers.childCount == 4 }
        // Nor may a poll without a question be posted
        compose.findViewById<EditText>(R.id.pollTitleEditText).setText("")
        settle()
        compose.findViewById<Button>(R.id.postButton).performClick()
        // The missing title shows as the field's error.
        waitUntil { compose.findViewById<EditText>(R.id.pollTitleEditText).error?.toString() == compose.getString(R.string.COMPOSE_POLL_TITLE_MISSING) }
        // No poll request reached the server.
        assertTrue(server.requests().none { it.startsWith("POST networks/$network/polls") })
        compose.findViewById<EditText>(R.id.pollTitleEditText).setText("Where do we eat?")
        settle()
        compose.findViewById<Button>(R.id.postButton).performClick()
        waitUntil { server.stream.messages.values.any { it.messageType == "poll" && it.title == "Where do we eat?" && it.eid in server.newsPolls.polls } }
        val poll = server.stream.messages.values.first { it.title == "Where do we eat?" }.eid
        // The answers are kept in order, and the empty fourth row is not among them.
        assertEquals(listOf("Pizza", "Sushi", "Salad"), server.newsPolls.polls.getValue(poll).answers.map { it.title })
        // The poll opens from its tile on the timeline
        fun tile(main: MainActivity) = main.findViewById<RecyclerView>(R.id.timelineRecyclerView).views()
            .firstOrNull { it.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Where do we eat?" }
        // Opens a fresh main screen as the given person and opens the poll from its timeline tile.
        fun openPoll(email: String): PollDetailActivity {
            val main = openMainScreen(email, "Polls")
            waitUntil { tile(main) != null }
            tile(main)!!.performClick()
            return Robolectric.buildActivity(PollDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        }

        // The colleague votes for the second answer.
        val colleaguesOptions = openPoll(emails.second).findViewById<LinearLayout>(R.id.optionsContainer)
        waitUntil { colleaguesOptions.childCount == 3 }
        (colleaguesOptions.getChildAt(1) as CheckBox).performClick()
        waitUntil { users.second in server.newsPolls.polls.getValue(poll).answers[1].voters }

        val detail = openPoll(emails.first)
        val options = detail.findViewById<LinearLayout>(R.id.optionsContainer)
        waitUntil { options.childCount == 3 }
        (options.getChildAt(0) as CheckBox).performClick()
        // Two votes in all, one each, so Pizza and Sushi get 50% and Salad 0%.
        waitUntil { options.texts() == listOf("Pizza (1 votes · 50%)", "Sushi (1 votes · 50%)", "Salad (0 votes · 0%)") }
        val actions = detail.findViewById<LinearLayout>(R.id.actionsContainer)
        // After the user withdraws, Sushi holds the only vote: 1 of 1 is 100%.
        actions.clickButton(R.string.POLL_DETAIL_UNVOTE)
        waitUntil { options.texts() == listOf("Pizza (0 votes · 0%)", "Sushi (1 votes · 100%)", "Salad (0 votes · 0%)") }
        // On the server only the colleague's vote remains, on Sushi.
        assertEquals(listOf(emptySet(), setOf(users.second), emptySet()), server.newsPolls.polls.getValue(poll).answers.map { it.voters.toSet() })

        // Read again on each call, since the info text changes after lock and end.
        val info = { detail.findViewById<TextView>(R.id.infoTextView).text.toString() }
        actions.clickButton(R.string.POLL_DETAIL_LOCK)
        waitUntil { server.stream.messages.getValue(poll).locked && detail.getString(R.string.POLL_DETAIL_LOCKED) in info() }
        actions.clickButton(R.string.POLL_DETAIL_END)
        waitUntil { server.newsPolls.polls.getValue(poll).ended && detail.getString(R.string.POLL_DETAIL_ENDED) in info() }
        // Its tile says so
        val again = openMainScreen(emails.first, "Polls")
        waitUntil { tile(again)?.findViewById<TextView>(R.id.isEndedTextView)?.takeIf { it.isShown }?.text?.toString() == "Ended" }
    }

    @Test
    fun eventsAreListedUpcomingAndPastAndOneIsAnsweredCancelledAndReinstated() {
        val (main, network, users) = signedIn("Events")
        // One day in seconds: 24 × 3600 = 86400.
        val day = 24 * 3600L
        // An upcoming one-hour event tomorrow; the next line adds a past one that started two days
        // ago.
        val event = server.newsPolls.addEvent(network, users.first, "Summer party", Instant.now().plusSeconds(day), Instant.now().plusSeconds(day + 3600))
        server.newsPolls.addEvent(network, users.first, "Kick-off", Instant.now().minusSeconds(2 * day), Instant.now().minusSeconds(2 * day - 3600))
        val shown = main.openFromMore(main.getString(R.string.MENU_ITEM_EVENTS))
        waitUntil { shown() is EventListFragment }
        val list = shown()!!.requireView()
        fun titles() = list.findViewById<RecyclerView>(R.id.events_recycler_view).views().mapNotNull { it.findViewById<TextView>(R.id.eventTitleTextView) }
        // By default only the upcoming event is listed.
        waitUntil { titles().map { it.text } == listOf("Summer party") }
        (titles()[0].parent as View).performClick()
        val detail = Robolectric.buildActivity(EventDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val options = detail.findViewById<LinearLayout>(R.id.optionsContainer)
        // Three answers are offered.
        waitUntil { options.childCount == 3 }
        (options.getChildAt(0) as RadioButton).performClick()
        // The first answer records "yes" for the user.
        waitUntil { server.newsPolls.events.getValue(event).rsvp[users.first] == "yes" }
        val actions = detail.findViewById<LinearLayout>(R.id.actionsContainer)
        actions.clickButton(R.string.MESSAGE_OPTION_CANCEL_EVENT)
        // Cancelling and reinstating flip the event's canceled flag on the server.
        waitUntil { server.newsPolls.events.getValue(event).canceled }
        actions.clickButton(R.string.MESSAGE_OPTION_REINSTATE_EVENT)
        waitUntil { !server.newsPolls.events.getValue(event).canceled }

        // The filter button starts EventFilterActivity, which is built by hand below.
        list.findViewById<View>(R.id.filter_button).performClick()
        val filterIntent = shadowOf(main).nextStartedActivity
        val filter = Robolectric.buildActivity(EventFilterActivity::class.java, filterIntent).setup().get()
        filter.findViewById<RadioGroup>(R.id.sortingRadioGroup).getChildAt(1).performClick()
        filter.findViewById<View>(R.id.applyButton).performClick()
        // The filter's own result intent goes back to the main screen.
        shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        // With the second sorting option applied, the list shows only the past event.
        waitUntil { titles().map { it.text } == listOf("Kick-off") }
    }

    @Test
    fun anEventsRemindersAndTheDefaultRemindersAreSet() {
        val (main, network, users) = signedIn("Reminders")
        val start = Instant.now().plusSeconds(24 * 3600L)
        // An event by the colleague, opened directly through EventDetailActivity.getIntent.
        val event = server.newsPolls.addEvent(network, users.second, "Summer party", start, start.plusSeconds(3600))
        val detail = Robolectric.buildActivity(EventDetailActivity::class.java, EventDetailActivity.getIntent(main, network, event, false)).setup().get()
        detail.findViewById<LinearLayout>(R.id.actionsContainer).clickButton(R.string.EVENT_REMINDER_SETTINGS_TITLE)
        waitUntil { detail.supportFragmentManager.findFragmentByTag(EventReminderSettingsDialogFragment.TAG)?.view != null }
        val dialog = detail.supportFragmentManager.findFragmentByTag(EventReminderSettingsDialogFragment.TAG)!!.requireView()
        val reminders = dialog.findViewById<LinearLayout>(R.id.remindersContainer)
        // One checkbox per reminder option the server offers.
        waitUntil { reminders.childCount == server.newsPolls.reminderOptions.size }
        (reminders.getChildAt(2) as CheckBox).performClick()
        dialog.findViewById<Button>(R.id.saveButton).performClick()
        // Only the ticked third option is saved for the user.
        waitUntil { server.newsPolls.events.getValue(event).reminders[users.first] == listOf(server.newsPolls.reminderOptions[2]) }

        // The default reminders are a row of the settings while the network has event reminders
        val settings = main.openFromMore(main.getString(R.string.MENU_ITEM_SETTINGS))
        // The row is awaited until it is shown, which needs the network's event_reminders_v4
        // feature.
        waitUntil { settings()?.view?.findViewById<View>(R.id.settingsEventReminders)?.isShown == true }
        settings()!!.requireView().findViewById<View>(R.id.settingsEventReminders).performClick()
        waitUntil { settings() is DefaultEventReminderSettingsFragment }
        val defaults = settings()!!.requireView().findViewById<LinearLayout>(R.id.remindersContainer)
        waitUntil { defaults.childCount == server.newsPolls.reminderOptions.size }
        (defaults.getChildAt(3) as CheckBox).performClick()
        // Ticking the fourth option makes it the only default.
        waitUntil { server.newsPolls.defaultRemindersOf(network, users.first) == listOf(server.newsPolls.reminderOptions[3]) }
        // Two more ticked one right after the other are both kept
        (defaults.getChildAt(1) as CheckBox).performClick()
        (defaults.getChildAt(2) as CheckBox).performClick()
        // The expected set is every option after the first. It matches the three ticked, indexes
        // 1, 2 and 3, only when there are four options.
        waitUntil { server.newsPolls.defaultRemindersOf(network, users.first).toSet() == server.newsPolls.reminderOptions.drop(1).toSet() }
    }
}
