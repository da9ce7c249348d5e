package com.vallelix

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import com.vallelix.controller.push.CustomAutoPilot
import com.vallelix.feature.activitycontrol.LockoutActivity
import com.vallelix.feature.options.ConversationOptionsFragment
import com.vallelix.feature.user.list.UserListActivity
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.ui.activities.ChatSettingsActivity
import com.vallelix.ui.activities.ConversationActivity
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.LauncherActivity
import com.vallelix.ui.activities.MainActivity
import com.vallelix.ui.activities.ReactNativeBaseActivity
import com.vallelix.ui.activities.SelectUsersActivity
import com.vallelix.ui.fragments.ReactNativeFragment
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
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

/** Lockout, tracking consent, chat settings, push, realtime updates and badges, and the React Native bridge. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest : AppTest() {

    /** A new user in a new network [name] (and in a second one, so the chooser shows a list); returns (email, user, network). */
    private fun member(name: String, features: Map<String, Boolean> = emptyMap()) = TestServer.newMember(name, features)

    /**
     * A fresh user who joins [network]; only their id is used.
     */
    private fun colleague(network: String) = TestServer.newUser().second.also { server.addMember(network, it) }

    /** Waits for the app to start an activity of [type] and returns its intent. */
    private fun started(type: Class<out Activity>): Intent {
        var found: Intent? = null
        waitUntil {
            // Drains started intents until one of [type] turns up; intents of other types are
            // consumed and lost.
            found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }
            found != null
        }
        // Set, because waitUntil returned only once it was non-null.
        return found!!
    }

    @Test
    fun overTheDailyLimitTheLockoutOpensAndAcceptingTheStatementLetsTheUserIn() {
        val (email, user, network) = member("Limited", mapOf("activity_control" to true))
        // 7200 seconds used against a 3600-second limit puts the user an hour over.
        server.background.setUsage(network, user, durationSeconds = 7200, limitSeconds = 3600)

        openMainScreen(email, "Limited")
        // The app starts the lockout itself; its own intent builds the activity here.
        val lockout = Robolectric.buildActivity(LockoutActivity::class.java, started(LockoutActivity::class.java)).setup().get()
        val statement = lockout.findViewById<TextView>(R.id.lockout_statement_name)
        waitUntil { statement.text == "Activity control statement" }
        val accept = lockout.findViewById<Button>(R.id.lockout_accept_button)
        // A refused acceptance leaves the statement to accept again
        server.background.clearUsage(network, user)
        accept.performClick()
        waitUntil { "POST networks/$network/users/$user/accept-activity-control" in server.requests() }
        // Once the refused request returns, the button is enabled again and the spinner is hidden.
        waitUntil { accept.isEnabled && lockout.findViewById<View>(R.id.lockout_progress).visibility == View.GONE }
        // Over the limit again, so the second acceptance is granted.
        server.background.setUsage(network, user, durationSeconds = 7200, limitSeconds = 3600)
        accept.performClick()
        waitUntil { lockout.isFinishing }
        assertTrue(server.background.acceptedStatement(network, user))
    }

    @Test
    fun trackingConsentIsAskedOnTheMainScreenAndTheAnswerIsStored() {
        val (email, user, network) = member("Tracked", mapOf("tracking_users" to true))

        val main = openMainScreen(email, "Tracked")
        val firebase = FirebaseAnalytics.getInstance(main)
        // Collection stays off while the consent question is open.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && !firebase.isCollectionEnabled }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.TRACKING_CONSENT_MESSAGE), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { server.settings.trackingOf(network, user) == "accepted" }
        // A lambda, so each wait reads the stored profile again.
        val profile = { VallelixApplication.getAppComponent().dbHandler().activeProfileUser }
        waitUntil { profile()?.trackingBehaviour == UserResponse.TrackingBehaviour.ACCEPTED }
        // Analytics start once the user allowed them: a screen opened now is counted
        waitUntil { firebase.isCollectionEnabled && firebase.userId == "$network-$user" }
        // The user list logs its screen view on setup, now that collection is on.
        Robolectric.buildActivity(UserListActivity::class.java, UserListActivity.getStartIntent(main, network, UsersCollectionType.NETWORK)).setup()
        assertTrue(firebase.loggedEvents.any { it.name == "screen_view" && it.params?.getString("screen_name") == "user_list_network" })
    }

    @Test
    fun theInboxTabStartsAConversationAndItsChatSettingsShowParticipantsAndRenameTheGroup() {
        val (email, user, network) = member("Chats")
        // nanoTime makes each address new, so repeated runs do not collide.
        val bob = server.addUser("bob.${System.nanoTime()}@example.com", "pw", "Bob", "Baker").also { server.addMember(network, it) }
        val cleo = server.addUser("cleo.${System.nanoTime()}@example.com", "pw", "Cleo", "Cook").also { server.addMember(network, it) }
        val chat = server.chat.addConversation(network, listOf(user, bob, cleo), "Team")

        val main = openMainScreen(email, "Chats")
        main.findViewById<View>(R.id.inboxScreen).performClick()
        // The inbox tab hosts exactly one React Native fragment.
        val inbox = main.supportFragmentManager.fragments.filterIsInstance<ReactNativeFragment>().single()
        assertTrue(inbox.view is ReactRootView)
        assertEquals("Private messages", main.supportActionBar!!.title)
        val fab = main.findViewById<View>(R.id.main_fab)
        assertEquals("New conversation", fab.contentDescription)

        // The FAB's picker hands the JS side the picked colleagues
        fab.performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectUsersActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.select_users_recycler_view)
        // Finds a bound row by its shown name; rows scrolled off screen are not children.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.select_user_name).text == name }
        waitUntil { row("Bob Baker") != null && row("Cleo Cook") != null }
        row("Bob Baker")!!.performClick()
        row("Cleo Cook")!!.performClick()
        shadowOf(picker).clickMenuItem(R.id.action_select_users_done)
        // Robolectric does not deliver results between activities, so the picker's result is
        // handed over by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The React instance is private, so reflection reaches it to read the calls made into JS.
        val manager = ReactNativeBaseActivity::class.java.getDeclaredField("reactInstanceManager")
            .apply { isAccessible = true }.get(main) as ReactInstanceManager
        val react = manager.currentReactContext!!
        // The last startConversation event carries the picked ids.
        val event = react.jsCalls.last { it.method == "emit" && it.args[0] == "startConversation" }.args[1] as ReadableMap
        assertEquals(setOf(bob, cleo), event.getArray("participantIds")!!.let { ids -> (0 until ids.size()).map { ids.getString(it) } }.toSet())

        // Back goes to the JS side first, then to the home tab
        main.onBackPressed()
        assertTrue(react.jsCalls.last().args[0] == "hardwareBackPress")
        // The JS side declined the back press, so the app fell back to the home tab.
        assertEquals(R.id.timelineScreen, main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId)

        // The JS inbox opens a conversation
        react.invokeNativeMethod("SAActivityManager", "startConversationActivity", JavaOnlyMap().apply { putString("conversationId", chat) })
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, started(ConversationActivity::class.java)).setup().get()
        shadowOf(conversation).clickMenuItem(1)
        var settingsOption: TextView? = null
        // The options fragment appears later, so the settings option is captured once its view
        // exists.
        waitUntil { conversation.supportFragmentManager.findFragmentByTag(ConversationOptionsFragment.TAG)?.view
            ?.findViewById<TextView>(R.id.conversationOptionSettings)?.also { settingsOption = it } != null }
        settingsOption!!.performClick()
        val settings = Robolectric.buildActivity(ChatSettingsActivity::class.java, started(ChatSettingsActivity::class.java)).setup().get()
        val title = settings.findViewById<EditText>(R.id.chatSettingsTitle)
        val participants = settings.findViewById<LinearLayout>(R.id.chatSettingsParticipants)
        // Three participants: the user, Bob and Cleo.
        waitUntil { title.text.toString() == "Team" && participants.childCount == 3 }
        // A participant's presence reads as his own
        assertTrue("Bob Baker (offline)" in (0 until participants.childCount).map { (participants.getChildAt(it) as TextView).text.toString() })

        val edit = settings.findViewById<Button>(R.id.chatSettingsEditTitle)
        // The first click unlocks the title for editing, and the second one saves it.
        edit.performClick()
        waitUntil { title.isEnabled }
        title.setText("Team Alpha")
        edit.performClick()
        waitUntil { server.chat.conversation(chat)!!.title == "Team Alpha" }
        waitUntil { !title.isEnabled && title.text.toString() == "Team Alpha" }
    }

    @Test
    fun theDeviceIsRegisteredAtLoginAndATappedChatPushOpensTheConversation() {
        val (email, user, network) = member("Pushes")
        val chat = server.chat.addConversation(network, listOf(colleague(network), user))

        openMainScreen(email, "Pushes")
        val pushManager = UAirship.shared().pushManager
        // Login registered this device's push channel for the user.
        waitUntil { server.devices().any { it.deviceId == pushManager.channelId && it.userEid == user } }
        // Drains the activities started so far, so the lookups below see only those the push
        // causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit

        fun push(conversation: String, text: String) = PushMessage(Bundle().apply {
            putString("type", "conversation"); putString("conversationEID", conversation); putString(PushMessage.EXTRA_ALERT, text)
        })
        // Pushes of one conversation make one notification that counts them; another conversation gets its own
        pushManager.deliverPush(push(chat, "Hello"))
        val other = server.chat.addConversation(network, listOf(colleague(network), user))
        pushManager.deliverPush(push(other, "Elsewhere"))
        val info = pushManager.deliverPush(push(chat, "Hi there"))!!
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        // One notification for each conversation: chat and other.
        assertEquals(2, notifications.size)
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotification(info.notificationId)
        // chat's notification counts both of its pushes and shows the latest text.
        assertEquals(2, shown.number)
        assertEquals("Hi there", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(CustomAutoPilot.PRIVATE_MESSAGES_CHANNEL, shown.channelId)
        pushManager.openNotification(info)
        // The tapped push goes through the launcher and the main screen before reaching the
        // conversation.
        Robolectric.buildActivity(LauncherActivity::class.java, started(LauncherActivity::class.java)).setup()
        Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)).setup()
        assertEquals(chat, started(ConversationActivity::class.java).getStringExtra(Extra.CONVERSATION_ID))
    }

    @Test
    fun aColleaguesLikeArrivesOverTheSocketAndTheOpenTimelineShowsIt() {
        val (email, user, network) = member("Live")
        val update = server.stream.addMessage(network, user, "Good morning")

        val main = openMainScreen(email, "Live")
        val timeline = main.findViewById<RecyclerView>(R.id.timelineRecyclerView)
        fun likes() = timeline.getChildAt(0)?.findViewById<TextView>(R.id.countersLikesTextView)
        // Waits for the subscription too, so the like is not sent before anyone listens on the
        // channel.
        waitUntil { likes() != null && user in server.socketHub.subscribers("network_timeline:$network") }
        // Zero likes show as empty text.
        assertEquals("", likes()!!.text.toString())
        server.stream.like(update, colleague(network))
        waitUntil { likes()!!.text.toString() == "1 like" }

        // An alert's count reaches the alerts tab over the alerts channel
        val alertsBadge = { main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).getBadge(R.id.alertsScreen) }
        assertEquals(null, alertsBadge())
        server.people.addAlert(network, user, "added_to_groups", groupEid = server.people.addGroup(network, "Runners"), originatorEid = colleague(network))
        waitUntil { alertsBadge()?.number == 1 }

        // A new group membership makes the app watch the group's timeline; a colleague's update there reaches the open timeline
        val group = server.people.addGroup(network, "Cyclists")
        server.people.addGroupMember(group, user)
        // The group channel's name carries both the group and the network.
        waitUntil { user in server.socketHub.subscribers("group_timeline:$group:$network") }
        server.stream.addMessage(network, colleague(network), "Ride at noon", thread = group)
        waitUntil { timeline.getChildAt(0)?.findViewById<TextView>(R.id.messageBodyText)?.text?.toString() == "Ride at noon" }

        // The alerts tab marks them all read, and the badge goes
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.alertsScreen
        waitUntil { alertsBadge() == null }
    }

    @Test
    fun reactNativeModulesCallTheServerWithTheSessionAndOpenNativeScreens() {
        val (email, user, network) = member("Bridge")
        val bob = colleague(network)
        val chat = server.chat.addConversation(network, listOf(user, bob), "")

        val main = openMainScreen(email, "Bridge")
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java,
            ConversationActivity.getStartIntent(main, network, chat)).setup().get()
        val manager = ReactNativeBaseActivity::class.java.getDeclaredField("reactInstanceManager")
            .apply { isAccessible = true }.get(conversation) as ReactInstanceManager
        val react = manager.currentReactContext!!

        fun ajax(method: String, path: String): ReadableMap {
            val answer = PromiseImpl()
            react.invokeNativeMethod("SAApi", "ajax", JavaOnlyMap().apply {
                putString("method", method); putString("url", "${server.baseUrl}$path")
            }, answer)
            waitUntil { answer.isSettled }
            // The promise resolves with a map of statusCode and body.
            return answer.value as ReadableMap
        }
        val answer = ajax("GET", "networks/$network/conversations/$chat/")
        assertEquals(200, answer.getInt("statusCode"))
        assertTrue(answer.getString("body")!!.contains(chat))
        // A PUT without a body is sent with an empty one
        val task = server.tasks.addTask(network, bob, "Water the plants", user)
        assertEquals(200, ajax("PUT", "networks/$network/tasks/$task/completed").getInt("statusCode"))
        // The completion is credited to the logged-in user, so the session went along with the
        // call.
        assertTrue(user in server.tasks.tasks.getValue(task).completedBy)

        react.invokeNativeMethod("SAActivityManager", "startConversationActivity", JavaOnlyMap().apply { putString("conversationId", chat) })
        assertEquals(chat, started(ConversationActivity::class.java).getStringExtra(Extra.CONVERSATION_ID))

        val picked = PromiseImpl()
        react.invokeNativeMethod("SAActivityManager", "startSelectUsersActivity", JavaOnlyMap().apply { putBoolean("selectMultiple", true) }, picked)
        val select = shadowOf(conversation).nextStartedActivityForResult
        assertEquals(SelectUsersActivity::class.java.name, select.intent.component!!.className)
        // Answers as the picker would, with Bob picked.
        shadowOf(conversation).receiveResult(select.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra(Extra.SELECTED_USERS_EIDS, arrayListOf(bob)))
        waitUntil { picked.isSettled }
        assertEquals(bob, (picked.value as ReadableMap).getArray("userIds")!!.getString(0))

        // The chat UI's unread count reaches the inbox tab
        react.invokeNativeMethod("SABadgeService", "setNumUnreadConversations", 3)
        // Three unread conversations show as 3 on the inbox tab.
        waitUntil { main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).getBadge(R.id.inboxScreen)?.number == 3 }
    }
}
